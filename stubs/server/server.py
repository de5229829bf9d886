#!/usr/bin/env python3
# Stand-in for the app's data server: the real server can't be had, so this small replacement
# (Python 3 standard library only) answers every endpoint the app calls, computed from a data file.
"""Stand-in data server for the live-cricket app.

    python3 stubs/server/server.py --port 8080 --data stubs/server/data.json

Answers GET <prefix>/<endpoint>?<query> with {"code": "1", "values": ...}; an unknown accessKey gets
{"code": "0", ...}. Nothing is written out in advance: every answer is computed from the data file.
Every match is stored as its balls (one string per over, "<bowler id>: <ball> <ball> ..."), and the
scores, scorecards, fall of wickets, partnerships, graphs, wagon wheels, results and points tables
are all derived from them. Ball tokens:
    0..6         runs off the bat            wd / wdN     wide, N extras in all (default 1)
    nb / nbR     no-ball, R runs off the bat  lbN / bN     leg-byes / byes, N runs
    WT / RWT     wicket of type T (1..11, the app's wicket types), R runs completed first
each optionally followed by @<position> (a key of "positions" in the data: where the ball went).
A live match ("live": {"start": N}) plays out its last innings: a device first sees N deliveries of
it, and each getLiveScore call from that device moves every live match on by one delivery (per
device, kept in memory); at the end of the data the match stays on its last ball. With "start": 0 the
match has not begun: it first sends one "yet to begin" row (no runs, over 0 ball 0, a blank status).
Images (flags, player photos, sponsor banners) are generated at start as one-shape PNGs.

The data file (JSON):
    positions    {key: [PlayerPosition name, x, y on the small pitch, x, y on the large ground, "off"|"leg"|""]}
    styles       {code: batting / bowling style text}
    venues       {key: {stadium, city, tz "+05:30"}}
    teams        {key: {id, name, short, color, represent, captain (player id), coach, best,
                        players: [[id, name, age, bat style, bowl style|null, role "BT"/"BO"/"AL"/"BT,WK",
                                   career matches, runs, wickets (null: no career stats)], ...]}}   (the first 11 are the XI)
    tournaments  [{id, name, type "1"|"2", teams, groups: [{name, teams}], knockouts: [{name, slots}],
                   start/end (day offsets; default: from its matches)}]
    matches      [{id, tournament, name, format TEST|ODI|T20, day (offset from today), time (GMT HH:MM), venue,
                   team1, team2, toss [team, "bat"|"field"], xi {team: [11 ids]}, result (text overriding the
                   computed one), innings: [{bat, order [ids], dec, overs: ["<bowler id>: <balls>", ...]}],
                   live: {start, manual "0"|"1" (large-ground ball coordinates)}}]
                 no innings = a fixture; innings without "live" = a result
    rankings     {ODI|TEST|T20: {teams: [[team, matches, points]], batsmen|bowler|allrounder: [[player id, rating]]}}
    sponsors     {adType, main: {id, url, color}, inApp: [{id, url, color}, ...]}
"""

import argparse
import datetime as dt
import json
import os
import re
import shutil
import signal
import struct
import sys
import tempfile
import threading
import uuid
import zlib
from http.server import BaseHTTPRequestHandler, ThreadingHTTPServer
from urllib.parse import parse_qs, unquote, urlsplit

FORMATS = {"TEST": ("T", None), "ODI": ("O", 50), "T20": ("W", 20)}
# The app's wicket types (index = wicket_type): (scorecard text, bowler credited, counts as a wicket).
WICKETS = {
    1: ("b {bowler}", True, True),
    2: ("c {keeper} b {bowler}", True, True),
    3: ("c {fielder} b {bowler}", True, True),
    4: ("run out ({fielder})", False, True),
    5: ("hit wicket b {bowler}", True, True),
    6: ("st {keeper} b {bowler}", True, True),
    7: ("retired hurt", False, False),
    8: ("handled the ball", False, True),
    9: ("timed out", False, True),
    10: ("obstructing the field", False, True),
    11: ("lbw b {bowler}", True, True),
}
EXTRA_CODE = {"wd": "1", "nb": "2", "lb": "3", "b": "4"}
TOKEN = re.compile(r"^(?:(?P<wd>wd)(?P<wdn>\d*)|(?P<nb>nb)(?P<nbn>[0-6]?)|(?P<lb>lb)(?P<lbn>\d)"
                   r"|(?P<b>b)(?P<bn>\d)|(?P<wr>[0-3]?)W(?P<wt>\d{1,2})|(?P<r>[0-6]))(?:@(?P<pos>\w+))?$")
WINDOW = 18          # deliveries of the live innings sent per answer (the app de-duplicates by id)
NEXT_MATCHES = 12    # getFullDetails: upcoming matches and recent results sent
REFRESH_TIME = "20"


class DataError(Exception):
    pass


def overs_text(balls):
    return str(balls // 6) if balls % 6 == 0 else "%d.%d" % (balls // 6, balls % 6)


def rate(runs, balls, per=6):
    return "%.2f" % (runs * per / balls) if balls else "0.00"


def wire(day, time="00:00"):
    return "%s %s:00" % (day.isoformat(), time)


# ---------------------------------------------------------------- data model

class Ball:
    __slots__ = ("kind", "bat", "extra", "wicket", "pos", "token")

    def __init__(self, token, positions):
        m = TOKEN.match(token)
        if not m:
            raise DataError("bad ball %r" % token)
        g = m.groupdict()
        self.token, self.bat, self.extra, self.wicket = token, 0, 0, 0
        if g["wd"]:
            self.kind, self.extra = "wd", int(g["wdn"] or 1)
        elif g["nb"]:
            self.kind, self.bat, self.extra = "nb", int(g["nbn"] or 0), 1
        elif g["lb"] or g["b"]:
            self.kind = "lb" if g["lb"] else "b"
            self.extra = int(g["lbn"] or g["bn"])
        elif g["wt"]:
            self.kind, self.bat, self.wicket = "W", int(g["wr"] or 0), int(g["wt"])
            if self.wicket not in WICKETS:
                raise DataError("bad wicket type in %r" % token)
        else:
            self.kind, self.bat = "run", int(g["r"])
        self.pos = g["pos"]
        if self.pos and self.pos not in positions:
            raise DataError("unknown position in %r" % token)

    @property
    def legal(self):
        return self.kind not in ("wd", "nb")


class Bat:
    __slots__ = ("pid", "runs", "balls", "fours", "sixes", "out")

    def __init__(self, pid):
        self.pid, self.runs, self.balls, self.fours, self.sixes, self.out = pid, 0, 0, 0, 0, None


class Bowl:
    __slots__ = ("pid", "balls", "runs", "wkts")

    def __init__(self, pid):
        self.pid, self.balls, self.runs, self.wkts = pid, 0, 0, 0


class Innings:
    """One innings replayed delivery by delivery; every figure is derived from the balls."""

    def __init__(self, match, number, spec, target):
        self.match, self.number, self.spec, self.target = match, number, spec, target
        self.bat, self.bowl = spec["bat"], spec["bowl"]
        self.order = spec["order"]
        self.cards, self.arrivals = {}, []
        self.bowlers, self.bowl_order = {}, []
        self.runs = self.wkts = self.legal = self.played = 0
        self.ext = {"b": 0, "lb": 0, "wd": 0, "nb": 0}
        self.fow, self.overs, self.shots = [], [], []   # overs: [bowler, legal, conceded, runs, wkts]
        self.next_in = 0
        self.striker, self.non = self._arrive(), self._arrive()
        self._new_partnership()

    def _arrive(self):
        """The next batsman in the order walks in (None when there is nobody left)."""
        if self.next_in >= len(self.order):
            return None
        pid = self.order[self.next_in]
        self.next_in += 1
        self.cards[pid] = Bat(pid)
        self.arrivals.append(pid)
        return pid

    def _new_partnership(self):
        self.part = {"runs": 0, "balls": 0, "who": {p: [0, 0] for p in (self.striker, self.non) if p}}

    @property
    def all_out(self):
        return self.wkts >= 10 or self.striker is None or self.non is None

    @property
    def done(self):
        lim = self.match.limit
        return (self.all_out or (lim is not None and self.legal >= lim * 6)
                or (self.target is not None and self.runs >= self.target)
                or (self.spec.get("dec") and self.played == len(self.spec["balls"])))

    def apply(self, over, bowler, ball):
        """Plays one delivery; returns the partnership as it stood after it (before a wicket resets it)."""
        if self.done:
            raise DataError("match %s innings %d: ball %r after the innings ended"
                            % (self.match.id, self.number, ball.token))
        if over == len(self.overs):
            if over:
                self.striker, self.non = self.non, self.striker
            self.overs.append([bowler, 0, 0, 0, 0])
        elif over != len(self.overs) - 1:
            raise DataError("match %s: overs out of order" % self.match.id)
        row = self.overs[over]
        bat = self.cards[self.striker]
        if bowler not in self.bowlers:
            self.bowlers[bowler] = Bowl(bowler)
            self.bowl_order.append(bowler)
        bw = self.bowlers[bowler]
        total = ball.bat + ball.extra
        conceded = ball.bat + (ball.extra if ball.kind in ("wd", "nb") else 0)
        self.runs += total
        row[3] += total
        row[2] += conceded
        bw.runs += conceded
        if ball.kind in EXTRA_CODE:
            self.ext[ball.kind] += ball.extra
        if ball.kind != "wd":
            bat.balls += 1
            bat.runs += ball.bat
            bat.fours += ball.bat == 4
            bat.sixes += ball.bat == 6
        if ball.legal:
            self.legal += 1
            row[1] += 1
            bw.balls += 1
        self.played += 1
        part = self.part
        part["runs"] += total
        part["balls"] += ball.legal
        who = part["who"].setdefault(self.striker, [0, 0])
        who[0] += ball.bat
        who[1] += ball.kind != "wd"
        snapshot = {"runs": part["runs"], "balls": part["balls"], "who": {k: list(v) for k, v in part["who"].items()}}
        if ball.bat and ball.pos and ball.kind in ("run", "nb", "W"):
            self.shots.append((self.striker, ball.bat, ball.pos))
        ran = ball.bat if ball.kind in ("run", "nb", "W") else ball.extra - (ball.kind == "wd")
        if ball.wicket:
            text, credited, counts = WICKETS[ball.wicket]
            bat.out = text.format(bowler=self.match.name_of(bowler), keeper=self.match.keeper(self.bowl),
                                  fielder=self.match.fielder(self.bowl, bowler, ball.pos))
            if credited:
                bw.wkts += 1
            if counts:
                self.wkts += 1
                row[4] += 1
                self.fow.append("%d-%d (%s, %s ov)" % (self.wkts, self.runs, self.match.name_of(self.striker),
                                                        overs_text(self.legal)))
            # the batsman who faced is out; the new one takes his place, then the ends follow the runs run
            self.striker = self._arrive() if self.wkts < 10 else None
            if self.striker is not None:
                self._new_partnership()
            if ran % 2:
                self.striker, self.non = self.non, self.striker
        elif ran % 2:
            self.striker, self.non = self.non, self.striker
        return snapshot

    # ---- derived figures
    def maidens(self, pid):
        return sum(1 for o in self.overs if o[0] == pid and o[1] == 6 and o[2] == 0)

    def score(self):
        s = str(self.runs) if self.wkts >= 10 else "%d/%d" % (self.runs, self.wkts)
        return s + ("d" if self.spec.get("dec") and self.done and not self.all_out else "")

    def extras(self):
        return sum(self.ext.values())

    def yet_to_bat(self):
        return [p for p in self.order if p not in self.cards]


class Match:
    def __init__(self, data, raw):
        self.data, self.raw = data, raw
        self.id = str(raw["id"])
        self.name = raw["name"]
        self.fmt = raw["format"]
        if self.fmt not in FORMATS:
            raise DataError("match %s: format must be one of %s" % (self.id, ", ".join(FORMATS)))
        self.code, self.limit = FORMATS[self.fmt]
        self.tour = data.tournament(raw["tournament"])
        self.team1, self.team2 = data.team(raw["team1"]), data.team(raw["team2"])
        self.venue = data.venues[raw["venue"]]
        self.day, self.time = int(raw["day"]), raw.get("time", "09:00")
        self.toss = raw.get("toss")
        self.live = raw.get("live")
        self.result_text = raw.get("result")
        self.xis = {t.key: [data.player(p).id for p in raw.get("xi", {}).get(t.key, [])] or [p.id for p in t.players[:11]]
                    for t in (self.team1, self.team2)}
        self.innings = []
        for n, inn in enumerate(raw.get("innings", [])):
            bat = data.team(inn["bat"])
            if bat not in (self.team1, self.team2):
                raise DataError("match %s: %s does not play in it" % (self.id, inn["bat"]))
            bowl = self.team2 if bat is self.team1 else self.team1
            balls = []
            for o, text in enumerate(inn["overs"]):
                bowler, _, tokens = text.partition(":")
                bowler = data.player(bowler.strip()).id
                if bowler not in self.xis[bowl.key]:
                    raise DataError("match %s: bowler %s is not in the XI" % (self.id, bowler))
                over = [Ball(t, data.positions) for t in tokens.split()]
                legal = sum(b.legal for b in over)
                if legal > 6 or (legal < 6 and o != len(inn["overs"]) - 1):
                    raise DataError("match %s innings %d over %d has %d legal balls" % (self.id, n + 1, o + 1, legal))
                balls.extend((o, bowler, b) for b in over)
            order = [data.player(p).id for p in inn.get("order", [])] or self.xis[bat.key]
            self.innings.append({"bat": bat, "bowl": bowl, "order": order, "balls": balls, "dec": inn.get("dec")})
        if self.live is not None:
            if not self.innings:
                raise DataError("live match %s has no innings" % self.id)
            self.start = max(0, min(int(self.live.get("start", 1)), len(self.innings[-1]["balls"])))
        self._cache = {}
        self.final = self.states(None) if self.innings else []

    # ---- people
    def name_of(self, pid):
        return self.data.players[pid].name

    def keeper(self, team):
        xi = self.xis[team.key]
        for pid in xi:
            if "WK" in self.data.players[pid].role.split(","):
                return self.name_of(pid)
        return self.name_of(xi[-1])

    def fielder(self, team, bowler, pos):
        if not pos:
            return self.name_of(bowler)
        name = self.data.positions[pos][0]
        if name == "bowler":
            return self.name_of(bowler)
        if name == "wicketKeeper":
            return self.keeper(team)
        keeper = self.keeper(team)
        others = [p for p in self.xis[team.key] if p != bowler and self.name_of(p) != keeper]
        return self.name_of(others[sorted(self.data.positions).index(pos) % len(others)])

    # ---- status
    @property
    def status(self):
        return "live" if self.live is not None else ("result" if self.innings else "fixture")

    def gmt(self):
        return dt.datetime.combine(self.data.today + dt.timedelta(days=self.day),
                                   dt.time.fromisoformat(self.time))

    def local(self):
        sign, hh, mm = self.venue["tz"][0], int(self.venue["tz"][1:3]), int(self.venue["tz"][4:6])
        delta = dt.timedelta(hours=hh, minutes=mm)
        return self.gmt() + (delta if sign == "+" else -delta)

    def end_day(self):
        return self.day + (4 if self.fmt == "TEST" else 0)

    # ---- replay
    def play(self, n, upto, window=0):
        """Innings n (0-based) after `upto` deliveries (None = all), with the ball records of the last `window`."""
        key = (n, upto, window, self.data.url("") if window else None)   # records hold URLs of this Host
        if key in self._cache:
            return self._cache[key]
        prev = [self.play(i, None)[0] for i in range(n)]
        spec = self.innings[n]
        inn = Innings(self, n + 1, spec, self.target(prev, spec["bat"]))
        balls = spec["balls"] if upto is None else spec["balls"][:upto]
        records = []
        for k, (over, bowler, ball) in enumerate(balls):
            faced, partner = inn.striker, inn.non
            if over == len(inn.overs) and over:   # a new over: the batsmen have changed ends
                faced, partner = partner, faced
            legal_in_over = inn.overs[over][1] if over < len(inn.overs) else 0
            part = inn.apply(over, bowler, ball)
            if k >= len(balls) - window:
                records.append(self.ball_record(prev, inn, k, over, legal_in_over, bowler, ball, faced, partner, part))
        if upto is None and self.innings and n < len(self.innings) - 1 and not inn.done and not spec["dec"]:
            raise DataError("match %s: innings %d stops before it is over (mark it \"dec\")" % (self.id, n + 1))
        self._cache[key] = (inn, records)
        return inn, records

    def target(self, prev, bat):
        """Runs that win the match for the side batting in the next innings, if it is the last one."""
        if self.limit is not None:
            return prev[0].runs + 1 if len(prev) == 1 else None
        if len(prev) == 3:
            own = sum(i.runs for i in prev if i.bat is bat)
            other = sum(i.runs for i in prev if i.bat is not bat)
            return other - own + 1 if other >= own else None
        return None

    def states(self, cursor):
        """All innings; the last one after `cursor` deliveries when given (a live match)."""
        last = len(self.innings) - 1
        return [self.play(i, cursor if i == last else None)[0] for i in range(last + 1)]

    def totals(self, states, team):
        return sum(i.runs for i in states if i.bat is team)

    def status_text(self, states, complete, live_day=None):
        if complete and self.result_text:
            return self.result_text
        text = self._status(states, complete)
        if live_day is not None and self.fmt == "TEST" and not complete:
            text = "Day %d: %s" % (live_day, text)
        return text

    def _status(self, states, complete):
        cur = states[-1]
        bat, bowl = cur.bat, cur.bowl
        if self.limit is not None:
            if len(states) == 1:
                if cur.done:
                    return "%s need %d runs to win" % (bowl.name, cur.runs + 1) if not complete else "No result"
                return self.toss_text() or "%s batting first" % bat.name
            need, left = cur.target - cur.runs, self.limit * 6 - cur.legal
            if need <= 0:
                return "%s won by %d wicket%s" % (bat.name, 10 - cur.wkts, "s" if cur.wkts != 9 else "")
            if cur.all_out or left <= 0:
                return "Match tied" if need == 1 else "%s won by %d runs" % (bowl.name, need - 1)
            return "No result" if complete else "%s need %d runs from %d balls" % (bat.name, need, left)
        lead = self.totals(states, bat) - self.totals(states, bowl)
        if cur.target is not None:
            need = cur.target - cur.runs
            if need <= 0:
                return "%s won by %d wicket%s" % (bat.name, 10 - cur.wkts, "s" if cur.wkts != 9 else "")
            if cur.all_out:
                return "Match tied" if need == 1 else "%s won by %d runs" % (bowl.name, need - 1)
            return "Match drawn" if complete else "%s need %d runs to win" % (bat.name, need)
        if len(states) >= 3 and cur.all_out and lead < 0 and sum(i.bat is bowl for i in states) == 1:
            return "%s won by an innings and %d runs" % (bowl.name, -lead)
        if complete:
            return "Match drawn"
        if len(states) == 1:
            return self.toss_text() or "%s batting" % bat.name
        if lead == 0:
            return "Scores level"
        return "%s %s by %d runs" % (bat.name, "lead" if lead > 0 else "trail", abs(lead))

    def toss_text(self):
        if not self.toss:
            return None
        return "%s won the toss and elected to %s" % (self.data.team(self.toss[0]).name, self.toss[1])

    # ---- JSON pieces
    def ball_record(self, prev, inn, k, over, legal_in_over, bowler, ball, faced, partner, part):
        d, m = self.data, self
        sb, nb = inn.cards[faced], inn.cards[partner]
        states = prev + [inn]
        pos = d.positions.get(ball.pos) if ball.pos else None
        manual = self.live and str(self.live.get("manual", "0")) == "1"
        x, y = ("0", "0") if pos is None else (str(pos[3]), str(pos[4])) if manual else (str(pos[1]), str(pos[2]))
        others = [i for i in states if i.bat is inn.bowl]
        bowl_info = "%s %s" % (inn.bowl.short, " & ".join(self.score_with_overs(i) for i in others)) if others \
            else "%s yet to bat" % inn.bowl.short
        rrr = None
        if inn.target is not None and self.limit is not None:
            left = self.limit * 6 - inn.legal
            if left > 0 and inn.runs < inn.target:
                rrr = "RRR: " + rate(inn.target - inn.runs, left)
        p1, p2 = d.players[faced], d.players[partner]
        w1, w2 = part["who"].get(faced, [0, 0]), part["who"].get(partner, [0, 0])
        partnership = "-".join(str(v) for v in (p1.clean, faced + ".png", w1[0], w1[1], p2.clean, partner + ".png",
                                                  w2[0], w2[1], part["runs"], part["balls"]))
        stats = {"details": {"Player_name": p1.name, "Player_img": d.url("images/players/%s.png" % faced),
                             "info": {"Matches": str(p1.matches), "Runs": str(p1.career_runs),
                                      "Wickets": str(p1.career_wkts), "This innings": "%d (%d)" % (sb.runs, sb.balls)}
                             if p1.matches is not None else {}}}   # no career record: no stats
        return {
            "match_id": self.id,
            "match_ball_update_id": "%s%d%04d" % (self.id, inn.number, k + 1),
            "team_bowl_info": bowl_info,
            "match_status": self.status_text(states, False, self.live_day()),
            "team_bat_info": "CRR: " + rate(inn.runs, inn.legal),
            "curr_team_name": inn.bat.name, "curr_team_name_srt": inn.bat.short, "team_url": d.url("images/flags/"),
            "inni_num": str(inn.number),
            "curr_team_runs": str(inn.runs), "curr_team_wickets": str(inn.wkts),
            "striker": p1.name, "striker_runs": str(sb.runs), "striker_balls": str(sb.balls),
            "non_striker": p2.name, "non_striker_runs": str(nb.runs), "non_striker_balls": str(nb.balls),
            "striker_hand": "lhb" if p1.bat == "L" else "rhb",
            "curr_bowler": self.name_of(bowler), "req_run_rate": rrr,
            "over": str(over), "ball_no": str(legal_in_over + 1), "runs": str(ball.bat),
            "x_position": x, "y_position": y, "field_position": pos[0] if pos else "wicketKeeper",
            "is_wicket": "1" if ball.wicket else "0", "wicket_type": str(ball.wicket),
            "is_extra": EXTRA_CODE.get(ball.kind, "0"), "extra_run": str(ball.extra),
            "player_stats": json.dumps(stats), "partnership_details": partnership,
        }

    def live_day(self):
        return 1 - self.day

    def score_with_overs(self, inn):
        return inn.score() if self.limit is None else "%s (%s)" % (inn.score(), overs_text(inn.legal))

    def slots(self, states):
        """Innings by scorecard slot: team1 1st, team2 1st, team1 2nd, team2 2nd (None where not batted)."""
        slots, seen = [None] * 4, {self.team1.key: 0, self.team2.key: 0}
        for inn in states:
            k = seen[inn.bat.key]
            seen[inn.bat.key] += 1
            if k < 2:
                slots[2 * k + (0 if inn.bat is self.team1 else 1)] = inn
        while slots and slots[-1] is None and self.fmt != "TEST":   # a Test sends all 4 slots
            slots.pop()
        return slots

    def card(self):
        """The match as a row of the fixtures / results / points lists and the home pages."""
        d, gmt, local = self.data, self.gmt(), self.local()
        row = {
            "match_id": self.id, "match_name": self.name, "match_type": self.fmt,
            "tournament_name": self.tour.name, "tournament_id": self.tour.id,
            "team1_name": self.team1.name, "team2_name": self.team2.name, "teamUrl": d.url("images/flags/"),
            "stadium_name": self.venue["stadium"], "match_venue": self.venue["city"],
            "gmt_datetime": wire(gmt.date(), gmt.strftime("%H:%M")), "match_date_time": wire(gmt.date(), gmt.strftime("%H:%M")),
            "local_datetime": wire(local.date(), local.strftime("%H:%M")),
            "match_status": None,
        }
        slots = []
        if self.status == "result":
            row["match_status"] = self.status_text(self.final, True)
            slots = self.slots(self.final)
        elif self.status == "live":
            row["match_status"] = "Live"
        for s in range(4):
            inn = slots[s] if s < len(slots) else None
            key = "team%d_innings%d_" % (s % 2 + 1, s // 2 + 1)
            row[key + "runs"] = str(inn.runs) if inn else None
            row[key + "wickets"] = str(inn.wkts) if inn else None
            row[key + "overs"] = overs_text(inn.legal) if inn else None
        return row

    def scorecard(self, states):
        d = self.data
        details = []
        for inn in self.slots(states):
            if inn is None:
                details.append(None)
                continue
            bats = [{"playerImage": d.url("images/players/%s.png" % p), "player": self.name_of(p),
                     "out_text": inn.cards[p].out or "not out", "runs": str(inn.cards[p].runs),
                     "balls": str(inn.cards[p].balls), "fours": str(inn.cards[p].fours),
                     "sixes": str(inn.cards[p].sixes),
                     "strike_rate": rate(inn.cards[p].runs, inn.cards[p].balls, 100)} for p in inn.arrivals]
            bowls = [{"playerImage": d.url("images/players/%s.png" % p), "player": self.name_of(p),
                      "overs": overs_text(b.balls), "maidens": str(inn.maidens(p)), "bowling_runs": str(b.runs),
                      "wickets": str(b.wkts), "economy": rate(b.runs, b.balls)}
                     for p, b in ((p, inn.bowlers[p]) for p in inn.bowl_order)]
            total = "%s (%s Ov)" % (inn.score(), overs_text(inn.legal))
            details.append({
                "fow": ", ".join(inn.fow) or None,
                "dnb": ", ".join(self.name_of(p) for p in inn.yet_to_bat()) or None,
                "extras_text": "(b %d, lb %d, w %d, nb %d)" % (inn.ext["b"], inn.ext["lb"], inn.ext["wd"], inn.ext["nb"]),
                "extras_runs": str(inn.extras()), "total_runs": total, "batsmen": bats, "bowlers": bowls})
        return details

    def summary(self, states):
        out = []
        for inn in states:
            bats = sorted(inn.arrivals, key=lambda p: -inn.cards[p].runs)[:3]
            bowls = sorted(inn.bowl_order, key=lambda p: (-inn.bowlers[p].wkts, inn.bowlers[p].runs))[:3]
            out.append({"team_name": inn.bat.name, "team_overs": overs_text(inn.legal), "team_runs": str(inn.runs),
                        "team_wic": str(inn.wkts), "team_dec": "1" if inn.score().endswith("d") else "0",
                        "batsmen": [{"player_name": self.name_of(p), "player_runs": str(inn.cards[p].runs)} for p in bats],
                        "bowlers": [{"player_name": self.name_of(p), "player_runs": str(inn.bowlers[p].runs),
                                     "player_wic": str(inn.bowlers[p].wkts)} for p in bowls]})
        return {"summary": out}

    def bar_graph(self, states):
        series = []
        for team in (self.team1, self.team2):
            inns = [i for i in states if i.bat is team]
            series.append([{"over": str(n + 1), "runs": str(o[3]), "wickets": str(o[4])}
                           for n, o in enumerate(inns[-1].overs)] if inns else [])
        return {"info": series}

    def wagon(self, innings_list, scale):
        d, players, order = self.data, {}, []
        for inn in innings_list:
            for pid in inn.arrivals:
                if pid not in players:
                    players[pid] = {"runs": 0, "balls": 0, "off": 0, "leg": 0, "shots": {1: [], 2: [], 3: [], 4: [], 6: []}}
                    order.append(pid)
                players[pid]["runs"] += inn.cards[pid].runs
                players[pid]["balls"] += inn.cards[pid].balls
            for pid, runs, pos in inn.shots:
                p, (name, sx, sy, _, _, side) = players[pid], d.positions[pos]
                if side == "off":
                    p["off"] += runs
                elif side == "leg":
                    p["leg"] += runs
                if runs in p["shots"]:
                    p["shots"][runs].append((str(round(sx * scale[0])), str(round(sy * scale[1]))))
        info = []
        for pid in order:
            p = players[pid]
            info.append({"player_name": self.name_of(pid), "player_logo": d.url("images/players/%s.png" % pid),
                         "player_runs": str(p["runs"]), "player_balls": str(p["balls"]),
                         "player_off_side": str(p["off"]), "player_leg_side": str(p["leg"]),
                         "position": [{"x_position": [s[0] for s in p["shots"][r]],
                                       "y_position": [s[1] for s in p["shots"][r]]} for r in (1, 2, 3, 4, 6)]})
        return {"wagon_info": info}

    def live_json(self, cursor):
        d = self.data
        last = len(self.innings) - 1
        cur, records = self.play(last, cursor, WINDOW)
        states = [self.play(i, None)[0] for i in range(last)] + [cur]
        graph = self.bar_graph(states)
        return {
            "matchId": self.id, "refreshTime": REFRESH_TIME, "tournamentName": self.tour.name,
            "match_venue": "%s, %s" % (self.venue["stadium"], self.venue["city"]),
            "match_status": self.status_text(states, False, self.live_day()),
            "matchNum": self.name, "matchType": self.code, "canShow": "Y",
            "team1Name": self.team1.name, "team2Name": self.team2.name,
            "team1_srt_name": self.team1.short, "team2_srt_name": self.team2.short,
            "teamUrl": d.url("images/flags/"), "playerUrl": d.url("images/players/"),
            "is_manual": "1" if str(self.live.get("manual", "0")) == "1" else "0",
            "match_summary": self.summary(states),
            "match_next_bat": {"info": {"player_list": [
                {"player_logo": d.url("images/players/%s.png" % p), "player_name": self.name_of(p)}
                for p in cur.yet_to_bat()]}},
            # the live wagon is drawn from the batsman at (135,110): the small-pitch points scaled down
            "match_wagon": self.wagon([cur], (135 / 195, 110 / 166)),
            "match_line_graph": graph, "match_bar_graph": graph,
            "match_ball_update": records or [self.waiting_record(cur)],
        }

    def waiting_record(self, inn):
        """The one row of a live match before its first ball: no runs, over 0 ball 0, status " "."""
        blank = dict.fromkeys(("striker", "striker_runs", "striker_balls", "non_striker", "non_striker_runs",
                               "non_striker_balls", "curr_bowler", "striker_hand", "x_position", "y_position",
                               "field_position", "player_stats", "partnership_details"), "")
        return dict(blank, match_id=self.id, match_ball_update_id="%s%d%04d" % (self.id, inn.number, 0),
                    team_bowl_info="%s yet to bat" % inn.bowl.short, match_status=" ", team_bat_info="CRR: 0.00",
                    curr_team_name=inn.bat.name, curr_team_name_srt=inn.bat.short, team_url=self.data.url("images/flags/"),
                    inni_num=str(inn.number), curr_team_runs="0", curr_team_wickets="0", req_run_rate=None,
                    over="0", ball_no="0", runs="0", is_wicket="0", wicket_type="0", is_extra="0", extra_run="0")


class Player:
    def __init__(self, row, team):
        (self.id, self.name, self.age, self.bat, self.bowl, self.role,
         self.matches, self.career_runs, self.career_wkts) = row
        self.id, self.team = str(self.id), team
        self.clean = self.name.replace("-", " ")


class Team:
    def __init__(self, key, raw, data):
        self.key, self.raw = key, raw
        self.id, self.name, self.short = str(raw["id"]), raw["name"], raw.get("short", key)
        self.color = raw.get("color", "#808080")
        self.players = [Player(r, self) for r in raw["players"]]


class Tournament:
    def __init__(self, raw, data):
        self.raw, self.data = raw, data
        self.id, self.name, self.type = str(raw["id"]), raw["name"], str(raw["type"])
        self.teams = [data.team(t) for t in raw["teams"]]
        self.groups = [(g.get("name"), [data.team(t) for t in g["teams"]]) for g in raw.get("groups", [])]
        for name, teams in self.groups:
            if not teams:
                raise DataError("tournament %s: group %s has no team" % (self.id, name))
        self.knockouts = raw.get("knockouts", [])
        self.matches = []

    def dates(self):
        days = [m.day for m in self.matches] + [m.end_day() for m in self.matches]
        start = self.raw.get("start", min(days) if days else 0)
        end = self.raw.get("end", max(days) if days else start)
        return self.data.today + dt.timedelta(days=start), self.data.today + dt.timedelta(days=end)

    def phase(self):
        start, end = self.dates()
        today = self.data.today
        return "upcoming" if start > today else "recent" if end < today else "live"


class Data:
    def __init__(self, path, today=None):
        with open(path, encoding="utf-8") as f:
            raw = json.load(f)
        self.fixed_today = today
        self.local = threading.local()
        self.positions = {k: tuple(v) for k, v in raw["positions"].items()}
        self.styles = raw.get("styles", {})
        self.venues = raw["venues"]
        self.teams = {k: Team(k, v, self) for k, v in raw["teams"].items()}
        self.team_by_id = {t.id: t for t in self.teams.values()}
        self.players = {}
        for t in self.teams.values():
            for p in t.players:
                if p.id in self.players:
                    raise DataError("player id %s used twice" % p.id)
                self.players[p.id] = p
        self.tournaments = [Tournament(t, self) for t in raw["tournaments"]]
        self.tour_by_id = {t.id: t for t in self.tournaments}
        self.matches = []
        for r in raw["matches"]:
            try:
                m = Match(self, r)
            except (KeyError, ValueError) as e:
                raise DataError("match %s: %s" % (r.get("id"), e))
            self.matches.append(m)
            m.tour.matches.append(m)
        self.match_by_id = {m.id: m for m in self.matches}
        self.rankings = raw["rankings"]
        self.sponsors = raw["sponsors"]
        self.sponsor_by_id = {str(s["id"]): s for s in [self.sponsors.get("main")] + (self.sponsors.get("inApp") or []) if s}

    @property
    def today(self):
        """The day the data's day offsets count from: --today, else the current day (a server left running moves on)."""
        return self.fixed_today or dt.date.today()

    def team(self, key):
        if key not in self.teams:
            raise DataError("unknown team %r" % key)
        return self.teams[key]

    def player(self, pid):
        if str(pid) not in self.players:
            raise DataError("unknown player %r" % pid)
        return self.players[str(pid)]

    def tournament(self, tid):
        t = self.tour_by_id.get(str(tid))
        if t is None:
            raise DataError("unknown tournament %r" % tid)
        return t

    def url(self, path):
        """An absolute URL on this server, built from the Host of the request being answered."""
        return getattr(self.local, "base", "http://localhost:8080/") + path


# ---------------------------------------------------------------- placeholder images

def png(width, height, inside, rgb):
    """A PNG of one solid shape: pixels where inside(x, y) get the colour, the rest stay transparent."""
    r, g, b = rgb
    rows = []
    for y in range(height):
        row = bytearray(b"\x00")
        for x in range(width):
            row += bytes((r, g, b, 255)) if inside(x, y) else b"\x00\x00\x00\x00"
        rows.append(bytes(row))

    def chunk(kind, body):
        return struct.pack(">I", len(body)) + kind + body + struct.pack(">I", zlib.crc32(kind + body) & 0xFFFFFFFF)

    return (b"\x89PNG\r\n\x1a\n" + chunk(b"IHDR", struct.pack(">IIBBBBB", width, height, 8, 6, 0, 0, 0))
            + chunk(b"IDAT", zlib.compress(b"".join(rows), 9)) + chunk(b"IEND", b""))


def colour(text):
    text = text.lstrip("#")
    return tuple(int(text[i:i + 2], 16) for i in (0, 2, 4))


def write_images(data, folder):
    """Flags (a rectangle), player photos (a disc) and sponsor banners (a rounded bar), in the data's colours."""
    made = {}

    def put(sub, name, maker, rgb):
        path = os.path.join(folder, sub, name)
        if os.path.exists(path):
            return
        key = (maker, rgb)
        if key not in made:
            made[key] = maker(rgb)
        with open(path, "wb") as f:
            f.write(made[key])

    flag = lambda rgb: png(60, 40, lambda x, y: True, rgb)
    disc = lambda rgb: png(64, 64, lambda x, y: (x - 31.5) ** 2 + (y - 31.5) ** 2 <= 30 ** 2, rgb)
    bar = lambda rgb: png(320, 50, lambda x, y: min(x, 319 - x) >= 10 or (min(x, 319 - x) - 10) ** 2 + (
        min(y, 49 - y) - 10) ** 2 <= 100 or min(y, 49 - y) >= 10, rgb)
    for sub in ("flags", "players", "sponsors"):
        os.makedirs(os.path.join(folder, sub), exist_ok=True)
    for t in data.teams.values():
        put("flags", t.name + ".png", flag, colour(t.color))
        for p in t.players:
            put("players", p.id + ".png", disc, colour(t.color))
    for s in data.sponsor_by_id.values():
        put("sponsors", str(s["id"]) + ".png", bar, colour(s.get("color", "#404040")))


# ---------------------------------------------------------------- endpoints

class Server:
    def __init__(self, data, images):
        self.data, self.images = data, images
        self.lock = threading.Lock()
        self.devices = {}          # accessKey -> device details and its live-match positions
        self.impressions = {}      # sponsor id -> count
        self.clicks = []
        self.routes = {
            "insertNewDevice": (self.insert_new_device, False),
            "getSponsorAds": (self.get_sponsor_ads, True),
            "getFullDetails": (self.get_full_details, True),
            "getLiveScore": (self.get_live_score, True),
            "getFixtureDetails": (self.get_fixture_details, True),
            "getResultDetails": (self.get_result_details, True),
            "getFullScorecardNew": (self.get_full_scorecard, True),
            "getPointsTable": (self.get_points_table, True),
            "rankDetails": (self.rank_details, True),
            "getTournamentListNew": (self.get_tournament_list, True),
            "getTournamentDetails": (self.get_tournament_details, True),
            "getTeamSquad": (self.get_team_squad, True),
            "standInStats": (self.stand_in_stats, False),
        }

    # ---- devices and live positions
    def insert_new_device(self, q, device):
        key = uuid.uuid4().hex[:16]
        with self.lock:
            self.devices[key] = {"model": q.get("model"), "brand": q.get("brand"), "osVersion": q.get("osVersion"),
                                 "appVersion": q.get("appVersion"), "apiKeyId": q.get("apiKeyId"), "live": {}}
        return [{"deviceId": key}]

    def cursor(self, device, match, advance):
        with self.lock:
            pos = device["live"].get(match.id, match.start)
            if advance:
                pos = min(pos + 1, len(match.innings[-1]["balls"]))
            device["live"][match.id] = pos
            return pos

    def live_list(self, device, advance):
        return [m.live_json(self.cursor(device, m, advance)) for m in self.data.matches if m.status == "live"]

    def get_live_score(self, q, device):
        return {"liveScore": self.live_list(device, True)}

    def get_full_details(self, q, device):
        device["registerId"], device["countryCode"] = q.get("registerId"), q.get("countryCode")
        d = self.data
        fixtures = sorted((m for m in d.matches if m.status == "fixture"), key=lambda m: m.gmt())[:NEXT_MATCHES]
        results = sorted((m for m in d.matches if m.status == "result"), key=lambda m: m.gmt(), reverse=True)[:NEXT_MATCHES]
        recent = []
        for m in results:
            row = m.card()
            row.update({"match_summary": m.summary(m.final), "match_bar_graph": m.bar_graph(m.final),
                        "match_wagon": m.wagon(m.final, (1, 1)),
                        "fullscorecard": {"details": m.scorecard(m.final)}})
            recent.append(row)
        return {"liveScore": self.live_list(device, False), "nextMatch": [m.card() for m in fixtures],
                "recentResult": recent}

    # ---- sponsors
    def get_sponsor_ads(self, q, device):
        """The sponsor set-up; the request counts as an impression of sponsorAdsId ("main" = the main sponsor)."""
        sponsors = self.data.sponsors
        main, in_app = sponsors.get("main"), sponsors.get("inApp") or []
        main_id = str(main["id"]) if main else ""
        sid = q.get("sponsorAdsId", "")
        with self.lock:
            key = main_id if sid == "main" else sid
            self.impressions[key] = self.impressions.get(key, 0) + 1
        join = "*@*".join
        return [{
            "adType": str(sponsors.get("adType", "0")),
            "inApp": {"id": join(str(s["id"]) for s in in_app),
                      "click_url": join(s["url"] for s in in_app),
                      "image_path": join(self.data.url("images/sponsors/%s.png" % s["id"]) for s in in_app)},
            "main": {"id": main_id, "image_path": self.data.url("images/sponsors/%s.png" % main_id) if main else "",
                     "click_url": main["url"] if main else ""}}]

    def sponsor_click(self, query):
        """Constants.sponsorsClickUrl + id + "&url=" + target + "&accesskey=" + key; target is not encoded."""
        m = re.match(r"^sponsorAdsId=([^&]*)&url=(.*)&accesskey=([^&]*)$", query)
        if m:
            sid, target, key = (unquote(g) for g in m.groups())
        else:
            q = {k: v[0] for k, v in parse_qs(query, keep_blank_values=True).items()}
            sid, target, key = q.get("sponsorAdsId", ""), q.get("url", ""), q.get("accesskey", "")
        sponsor = self.data.sponsor_by_id.get(sid)
        if sponsor is None:
            return None
        with self.lock:
            self.clicks.append({"sponsorAdsId": sid, "url": target, "accesskey": key,
                                "knownDevice": key in self.devices, "time": dt.datetime.now().isoformat(timespec="seconds")})
        return sponsor["url"]

    def stand_in_stats(self, q, device):
        with self.lock:
            return {"devices": len(self.devices), "impressions": dict(self.impressions), "clicks": list(self.clicks),
                    "live": {k: dict(v["live"]) for k, v in self.devices.items()}}

    # ---- fixtures and results
    def month(self, text):
        if text in ("0", ""):
            return None
        m = re.match(r"^(\d{4})-(\d{1,2})$", text) or re.match(r"^(\d{1,2})-(\d{4})$", text)
        if not m:
            raise ValueError("monthYear must be yyyy-MM or 0")
        a, b = m.groups()
        return (int(a), int(b)) if len(a) == 4 else (int(b), int(a))

    def listing(self, q, kind, type_key, key):
        d = self.data
        month = self.month(q.get("monthYear", "0"))
        tid = q.get("tournamentVersionId", "0")
        wanted = q.get(type_key, "1")
        newest_first = kind == "result"
        matches = sorted((m for m in d.matches if m.status == kind and m.tour.type == wanted),
                         key=lambda m: m.gmt(), reverse=newest_first)
        tournaments = []
        for m in matches:
            if m.tour not in tournaments:
                tournaments.append(m.tour)
        chosen = [m for m in matches
                  if (month is None or (m.gmt().year, m.gmt().month) == month) and tid in ("0", "", m.tour.id)]
        groups = []
        if month is None and tid in ("0", ""):
            for t in tournaments:
                ms = [m for m in chosen if m.tour is t]
                groups.append({"tournament_name": t.name, "tournament_id": t.id,
                               "date": ms[0].gmt().date().isoformat(), "matches": [m.card() for m in ms]})
        else:
            for m in chosen:
                day = m.gmt().date().isoformat()
                if not groups or groups[-1]["date"] != day:
                    groups.append({"date": day, "tournament_name": m.tour.name, "tournament_id": m.tour.id, "matches": []})
                elif groups[-1]["tournament_id"] != m.tour.id:
                    groups[-1]["tournament_name"] = groups[-1]["tournament_id"] = None
                groups[-1]["matches"].append(m.card())
        return {"tournaments": [{"tournament_name": t.name, "tournament_id": t.id} for t in tournaments], key: groups}

    def get_fixture_details(self, q, device):
        return self.listing(q, "fixture", "fixtureType", "fixtures")

    def get_result_details(self, q, device):
        return self.listing(q, "result", "resultType", "results")

    def get_full_scorecard(self, q, device):
        m = self.data.match_by_id.get(q.get("matchId", ""))
        if m is None or not m.innings:
            return {"current_innings_num": "1", "details": []}
        states = m.states(self.cursor(device, m, False)) if m.status == "live" else m.final
        slots = m.slots(states)
        return {"current_innings_num": str(slots.index(states[-1]) + 1), "details": m.scorecard(states)}

    # ---- points, rankings, tournaments, squads
    def points(self, t):
        groups, matches = [], []
        for name, teams in t.groups:
            rows = []
            for team in teams:
                rows.append(self.points_row(t, name, team))
            rows.sort(key=lambda r: (-int(r["points"]), -float(r["net_run_rate"])))
            groups.append(rows)
            keys = {x.key for x in teams}
            matches.append([m.card() for m in sorted(t.matches, key=lambda m: m.gmt())
                            if m.team1.key in keys and m.team2.key in keys])
        return {"groups": groups, "matches": matches}

    def points_row(self, t, group, team):
        played = won = lost = tied = 0
        scored = faced = conceded = bowled = 0
        for m in t.matches:
            if m.status != "result" or team not in (m.team1, m.team2) or m.limit is None:
                continue
            played += 1
            text = m.status_text(m.final, True)
            if text.startswith(team.name + " won"):
                won += 1
            elif text == "Match tied":
                tied += 1
            elif " won " in text:
                lost += 1
            for inn in m.final:
                balls = m.limit * 6 if inn.all_out else inn.legal
                if inn.bat is team:
                    scored, faced = scored + inn.runs, faced + balls
                else:
                    conceded, bowled = conceded + inn.runs, bowled + balls
        no_result = played - won - lost - tied
        nrr = (scored * 6 / faced if faced else 0) - (conceded * 6 / bowled if bowled else 0)
        d = self.data
        return {"tournament_group_name": group, "team_id": team.id, "team_name": team.name,
                "teamUrl": d.url("images/flags/"), "matches_played": str(played), "matches_won": str(won),
                "matches_tie": str(tied), "matches_lost": str(lost), "n_r": str(no_result),
                "points": str(2 * won + tied + no_result), "net_run_rate": "%+.3f" % nrr}

    def get_points_table(self, q, device):
        d = self.data
        with_table = [t for t in d.tournaments if t.groups]
        tid = q.get("tournamentId", "")
        if tid == "":
            current = [t for t in with_table if t.phase() == "live"] or [t for t in with_table if t.phase() == "recent"] or with_table
            chosen = max(current, key=lambda t: t.dates()[0]) if current else None
        else:
            chosen = next((t for t in with_table if t.id == tid), None)
        return {"points": self.points(chosen) if chosen else {"groups": [], "matches": []},
                "tournaments": [{"tournament_name": t.name, "tournament_id": t.id} for t in d.tournaments],
                "tournament_info": {"tournament_id": chosen.id if chosen else (tid or None)}}

    def rank_details(self, q, device):
        d = self.data
        teams, players = {}, {}
        for fmt in ("ODI", "TEST", "T20"):
            r = d.rankings[fmt]
            rows = sorted(r["teams"], key=lambda x: -round(x[2] / x[1]))
            teams["team_" + fmt.lower()] = [
                {"team_name": d.team(k).name, "teamUrl": d.url("images/flags/"), "team_matches": str(mt),
                 "team_points": str(pts), "team_rating": str(round(pts / mt))} for k, mt, pts in rows]
            players["player_" + fmt.lower()] = {
                kind: [{"player_id": p.id, "player_rank": str(n + 1), "player_name": p.name, "player_rating": str(rt),
                        "player_team_name": p.team.name, "teamUrl": d.url("images/flags/"),
                        "player_logo": d.url("images/players/%s.png" % p.id)}
                       for n, (p, rt) in enumerate(sorted(((d.player(pid), rt) for pid, rt in r[kind]), key=lambda x: -x[1]))]
                for kind in ("batsmen", "bowler", "allrounder")}
        return {"teamRankList": teams, "playerRankList": players}

    def tournament_row(self, t):
        start, end = t.dates()
        two = len(t.teams) == 2
        return {"tournament_id": t.id, "tournament_name": t.name,
                "tournament_start_date": start.isoformat(), "tournament_end_date": end.isoformat(),
                "tournament_team1_name": t.teams[0].name if two else None,
                "tournament_team2_name": t.teams[1].name if two else None,
                "teamUrl": self.data.url("images/flags/") if two else None}

    def get_tournament_list(self, q, device):
        wanted = q.get("standardType", "1")
        out = {"live": [], "upcoming": [], "recent": []}
        for t in sorted((t for t in self.data.tournaments if t.type == wanted), key=lambda t: t.dates()[0]):
            out[t.phase()].append(t)
        out["recent"].reverse()
        return {k: {"tournamentList": [self.tournament_row(t) for t in v]} for k, v in out.items()}

    def get_tournament_details(self, q, device):
        t = self.data.tour_by_id.get(q.get("tournamentId", ""))
        if t is None:
            return {"fixtures": [], "results": [], "points": {"groups": [], "matches": []}, "tournamentTeams": []}
        by_date = {"tournamentVersionId": t.id, "monthYear": "0"}
        fixtures = self.listing(dict(by_date, fixtureType=t.type), "fixture", "fixtureType", "fixtures")["fixtures"]
        results = self.listing(dict(by_date, resultType=t.type), "result", "resultType", "results")["results"]
        d = self.data
        groups = t.groups or [(None, t.teams)]
        teams = [{"group_name": name, "teams": [self.team_card(x) for x in members]} for name, members in groups]
        for k in t.knockouts:
            teams.append({"group_name": k["name"], "teams": [
                {"team_id": None, "team_name": None, "teamUrl": "", "team_represent": None, "team_captain": None,
                 "team_coach": None, "team_best": None, "qualifier": slot} for slot in k["slots"]]})
        return {"fixtures": fixtures, "results": results, "points": self.points(t), "tournamentTeams": teams}

    def team_card(self, team):
        r = team.raw
        captain = self.data.players.get(str(r.get("captain")))
        return {"team_id": team.id, "team_name": team.name, "teamUrl": self.data.url("images/flags/"),
                "team_represent": r.get("represent"), "team_captain": captain.name if captain else None,
                "team_coach": r.get("coach"), "team_best": r.get("best"), "qualifier": None}

    def get_team_squad(self, q, device):
        d = self.data
        team = d.team_by_id.get(q.get("teamId", ""))
        tid = q.get("tournamentVerId", "")
        if team is None or (tid not in ("", "0") and (tid not in d.tour_by_id or team not in d.tour_by_id[tid].teams)):
            return {"playersList": []}
        style = lambda code: d.styles.get(code, code) if code else None
        return {"playersList": [
            {"player_id": p.id, "player_name": p.name, "player_age": str(p.age), "player_batting": style(p.bat),
             "player_bowling": style(p.bowl), "player_teams": team.name,
             "player_img": d.url("images/players/%s.png" % p.id), "player_role": p.role} for p in team.players]}


def make_handler(server, quiet):
    class Handler(BaseHTTPRequestHandler):
        server_version = "LiveStreamStandIn/1.0"

        def log_message(self, fmt, *args):
            if not quiet:
                sys.stderr.write("%s %s\n" % (self.log_date_time_string(), fmt % args))

        def send(self, status, body, ctype="application/json; charset=utf-8", extra=()):
            self.send_response(status)
            self.send_header("Content-Type", ctype)
            self.send_header("Content-Length", str(len(body)))
            for k, v in extra:
                self.send_header(k, v)
            self.end_headers()
            if self.command != "HEAD":
                self.wfile.write(body)

        def send_json(self, obj, status=200):
            self.send(status, json.dumps(obj, ensure_ascii=False, separators=(",", ":")).encode("utf-8"))

        def do_HEAD(self):
            self.do_GET()

        def do_GET(self):
            parts = urlsplit(self.path)
            path = unquote(parts.path)
            if "/images/" in path:
                return self.image(path)
            prefix, _, name = path.rpartition("/")
            host = self.headers.get("Host") or "%s:%d" % self.server.server_address[:2]
            server.data.local.base = "http://%s%s/" % (host, prefix)
            if name == "sponsorClick":
                target = server.sponsor_click(parts.query)
                if target is None:
                    return self.send_json({"code": "0", "values": None, "message": "unknown sponsor"}, 404)
                return self.send(302, b"", "text/plain", [("Location", target)])
            route = server.routes.get(name)
            if route is None:
                return self.send_json({"code": "0", "values": None, "message": "unknown endpoint"}, 404)
            q = {k: v[0] for k, v in parse_qs(parts.query, keep_blank_values=True).items()}
            handler, needs_key = route
            device = None
            if needs_key:
                with server.lock:
                    device = server.devices.get(q.get("accessKey", ""))
                if device is None:
                    return self.send_json({"code": "0", "values": None, "message": "unknown accessKey"})
            try:
                values = handler(q, device)
            except ValueError as e:
                return self.send_json({"code": "0", "values": None, "message": str(e)})
            self.send_json({"code": "1", "values": values})

        def image(self, path):
            rel = path.split("/images/", 1)[1]
            sub, _, name = rel.partition("/")
            folder = os.path.join(server.images, sub)
            if sub in ("flags", "players", "sponsors") and "/" not in name and os.path.isdir(folder):
                files = {f.lower(): f for f in os.listdir(folder)}
                found = files.get(name.lower())
                if found:
                    with open(os.path.join(folder, found), "rb") as f:
                        return self.send(200, f.read(), "image/png")
            self.send(404, b"not found\n", "text/plain")

    return Handler


def main(argv=None):
    here = os.path.dirname(os.path.abspath(__file__))
    ap = argparse.ArgumentParser(description="Stand-in for the app's data server.")
    ap.add_argument("--port", type=int, default=8080, help="port to listen on (0 = any free port; default 8080)")
    ap.add_argument("--host", default="127.0.0.1", help="address to listen on (default 127.0.0.1)")
    ap.add_argument("--data", default=os.path.join(here, "data.json"), help="the data file (default: data.json beside this script)")
    ap.add_argument("--images", help="folder for the generated images (default: a temporary folder removed at exit);"
                                     " files already there are served as they are")
    ap.add_argument("--today", help="the day the data's day offsets count from, yyyy-MM-dd (default: today)")
    ap.add_argument("--quiet", action="store_true", help="do not log requests")
    args = ap.parse_args(argv)
    today = dt.date.fromisoformat(args.today) if args.today else None
    try:
        data = Data(args.data, today)
    except (DataError, KeyError, ValueError, OSError) as e:
        sys.exit("stand-in server: bad data file %s: %s" % (args.data, e))
    try:
        httpd = ThreadingHTTPServer((args.host, args.port), None)
    except OSError as e:
        sys.exit("stand-in server: cannot listen on %s:%d: %s" % (args.host, args.port, e))
    images = args.images or tempfile.mkdtemp(prefix="livestream-images-")
    try:
        write_images(data, images)
        httpd.RequestHandlerClass = make_handler(Server(data, images), args.quiet)
        httpd.daemon_threads = True
        # a test that stops the server with SIGTERM gets the same clean exit as Ctrl-C
        signal.signal(signal.SIGTERM, lambda *_: sys.exit(0))
        host, port = httpd.server_address[:2]
        print("stand-in data server listening on http://%s:%d/ (data %s, today %s, images %s)"
              % (host, port, args.data, data.today, images), flush=True)
        httpd.serve_forever()
    except KeyboardInterrupt:
        pass
    finally:
        httpd.server_close()
        if not args.images:
            shutil.rmtree(images, ignore_errors=True)

if __name__ == "__main__":
    main()
