package com.syledor.utilities;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.LruCache;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;

import org.json.JSONObject;

/**
 * App-wide static state shared by the screens: the server settings, the device and sponsor
 * values, the fixture/result filters and the per-match arrays that LiveStream fills and its pages
 * read. Also the small helpers the screens share: the network test, the resource lookup by name,
 * the image cache and the date and month formatting.
 */
public class Constants {

	// Configuration

	/**
	 * Base URL of the data server, always ending with '/': the system property liveStream.url
	 * when it is set, otherwise http://localhost:8080/.
	 */
	public static String URL = serverUrl();
	/** HTTP method passed to JsonResponse.getResponseText. */
	public static final String GET = "GET";
	public static String apiKeyId = "1";
	/** Click-tracking prefix; the caller appends the sponsor id, "&url=" and "&accesskey=". */
	public static String sponsorsClickUrl = URL + "sponsorClick?sponsorAdsId=";
	public static String unableToReach = "Unable to reach the server. Please try again later.";
	// Colours given to Color.parseColor for the tab and innings switches.
	public static String backGroundActive = "#494949";
	public static String backGroundInactive = "#000000";
	public static String textActive = "#FFFFFF";
	public static String textInActive = "#707070";
	public static String inningsActive = "#606060";
	public static String inningsInactive = "#000000";

	// App and device

	public static Context applicationContext;
	public static String appVersion = "";
	public static int osVersion;
	public static String regId = "";
	public static String countryCode = "";
	public static String accessKey = "";
	public static boolean isRegistered = false;
	public static boolean isMusic = true;

	// Sponsors ("0" AdMob fallback, "1" StartApp fallback)

	public static String isAdmob = "0";
	public static String[] inAppSponsorIds, inAppSponsorUrl, inAppSponsorImageUrl;
	public static String mainSponsorId, mainSponsorImageUrl, mainSponsorUrl;
	public static int currentDisplayedSponsor = 0;

	// Fixture and result filters ("0" means no filter)

	public static String fixtureResult = "F";
	public static String monthSeries = "";
	public static String monthYear = "0";
	public static String tournamentVersionId = "0";
	/** Month spinner label to its yyyy-MM value, filled by getMonthList and getMonthListResults. */
	public static final Map<String, String> monthYearList = new LinkedHashMap<String, String>();
	/** Upper-cased tournament name to its id, filled by the series spinners. */
	public static final Map<String, String> tournamentSeriesVersion = new HashMap<String, String>();

	// Screen and adapter state

	public static int labelValue = 1;
	public static int totalLiveMatches = 0;
	public static int liveAdapterMatches = 0;
	public static int NextAdapterMatches = 0;
	public static int RecentAdapterMatches = 0;
	public static boolean isFullPause = false;
	public static boolean isPauseRun = false;
	public static boolean isUpdating = false;

	// Live matches, one slot per match

	public static String[] liveMatchesIds, matchType, strTournamentName, strMatchType, team1Name, team2Name,
			team1NameSrt, team2NameSrt, teamImageUrl, strLabel1Text, strLabel2Text, strLabel3Text, strCurrTeam,
			oldOvers, matchStatus, trivia, triviaTitle, strShortName, strReqRunRate, strCurrentInnings,
			thisBatsmanHand, oldOverDisplay, oldOverBalls, matchName, matchVenue, ballArrayOver, ballArrayBallNo,
			ballArrayXPosition, ballArrayYPosition, ballArraySide, ballArrayFieldPosition, matchBallUpdateId,
			ballArrayMatchId, strPlayerUrl, isManual;
	public static int[] liveMatchesRefreshTime, team1Res, team2Res, runs, wickets, thisBallRes, thisBallAudioRes,
			thisOverOldCount, oldOverCountMusic;
	public static boolean[] hasFull;
	/** [match][0 striker, 1 non-striker][0 name, 1 runs, 2 balls] */
	public static String[][][] summaryDetails;
	public static JSONObject[] matchSummary, matchNexTBatList, matchWagon, matchLineGraph, matchBarGraph,
			playerAttribs;

	// Live matches, [match][ball of the current over]

	public static String[][] thisCurrentOver, thisOverFind, thisOver, thisBallField, thisBallNo, thisBallStriker,
			thisBallBowler, thisBallIsWicket, thisBallWicketType, thisBallIsExtra, thisBallExtraRun, thisBallteam,
			thisBallteamUrl, thisBallPartnerShip, thisBallPlayerStats, ballArrayRuns, ballArrayBatsmanName,
			ballArrayBowlerName, ballArrayIsWicket, ballArrayWicketType, ballArrayIsExtra, ballArrayExtraRun,
			ballArrayField, ballArrayBall, matchPartnership, teamName, teamUrl;

	// Next matches

	public static String[] strNextTeam1Name, strNextTeam2Name, strNextTeamUrl, strNextGMTTime, strNextLocalTime,
			strNextMatchTournamentName, strNextMatchName, strNextMatchVenue, strNextMatchStadiumName;

	// Recent results

	public static JSONObject[] recentMatchSummary, recentMatchWagon, recentMatchBarGraph;
	public static String[] strRecentMatchId, strRecentMatchType, strRecentMatchName, strRecentTeam1Name,
			strRecentTeam2Name, strRecentTeamUrl, strRecentResult, strRecentStadiumName, strRecentMatchVenue,
			strRecentMatchGMTDate, strRecentTeam1Innings1Runs, strRecentTeam1Innings2Runs,
			strRecentTeam2Innings1Runs, strRecentTeam2Innings2Runs, strRecentTeam1Innings1Wickets,
			strRecentTeam1Innings2Wickets, strRecentTeam2Innings1Wickets, strRecentTeam2Innings2Wickets,
			strRecentTeam1Innings1Overs, strRecentTeam1Innings2Overs, strRecentTeam2Innings1Overs,
			strRecentTeam2Innings2Overs;
	/** [result][team][innings] */
	public static String[][][] strRecentFowValue, strRecentDnbValues, strRecentExtrasTxt, strRecentExtraTotal,
			strRecentTotalRuns;
	/** [result][team][innings][player][field], field 0 is the player image URL */
	public static String[][][][][] strRecentBattingCardValues, strRecentBowlingCardValues;
	public static int[] availableInnings, unAvailableInnings;
	public static Boolean[] isDisplay;

	// Points table

	public static String[] pointsTournamentNameList, pointsTournamentVersionId;
	public static String[][] strPointsGroupName;
	public static int[] pointsTeamLength;

	// Helpers

	/** First label of both month spinners; its value is "0" (no month filter). */
	private static final String ALL_MONTHS = "ALL MONTHS";
	/** Months listed after ALL_MONTHS, e.g. "MARCH 2014" with the value "2014-03". */
	private static final int MONTH_COUNT = 12;

	/** Images downloaded by LoadTeamImage (key team name) and LoadPlayerImage (key URL). */
	private static final LruCache<String, Bitmap> imageCache = new LruCache<String, Bitmap>(
			(int) Math.min(Runtime.getRuntime().maxMemory() / 8, Integer.MAX_VALUE)) {
		// The limit is an eighth of the heap limit in bytes, e.g. 8 MB of images on a 64 MB heap,
		// and the least recently used images go first. Math.min keeps a large heap limit within
		// int range.
		@Override
		protected int sizeOf(String key, Bitmap value) {
			// Sizes are in bytes to match the limit, e.g. a 100 x 100 ARGB_8888 image has 400-byte
			// rows, so 40,000 bytes.
			return value.getRowBytes() * value.getHeight();
		}
	};

	/**
	 * This runs once, when Constants is first loaded, so setting liveStream.url after that has no
	 * effect. sponsorsClickUrl is built from the result only because it is declared after URL.
	 */
	private static String serverUrl() {
		String url = System.getProperty("liveStream.url");
		// A blank property counts as unset. Trimming comes after, so surrounding spaces are
		// dropped either way.
		if (url == null || url.trim().length() == 0) {
			url = "http://localhost:8080/";
		}
		url = url.trim();
		if (!url.endsWith("/")) {
			url = url + "/";
		}
		return url;
	}

	/**
	 * True when a WIFI, MOBILE or ETHERNET network is connected (the same test as the splash
	 * screen's). False when there is no context or the state cannot be read.
	 */
	public static boolean haveNetworkConnection() {
		boolean haveConnectedWifi = false;
		boolean haveConnectedMobile = false;

		ConnectivityManager cm = (ConnectivityManager) applicationContext.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo[] netInfo = cm.getAllNetworkInfo();
		// Networks are matched by type name, not by type constant, and a connected ETHERNET
		// network counts like a mobile one.
		for (NetworkInfo ni : netInfo) {
			if (ni.getTypeName().equalsIgnoreCase("WIFI"))
				if (ni.isConnected())
					haveConnectedWifi = true;
			if (ni.getTypeName().equalsIgnoreCase("MOBILE"))
				if (ni.isConnected())
					haveConnectedMobile = true;
			if (ni.getTypeName().equalsIgnoreCase("ETHERNET"))
				if (ni.isConnected())
					haveConnectedMobile = true;
		}
		return haveConnectedWifi || haveConnectedMobile;
	}

	/**
	 * Returns the resource id for a name, or 0 when the name is null, holds characters a resource
	 * name can't have, or matches no resource. Names starting with audio_ are looked up among raw
	 * sounds and all others among drawables.
	 */
	public static int getResID(String name) {
		try {
			Context context = applicationContext;
			if (context == null || name == null)
				return 0;
			String resName = name.toLowerCase(Locale.ENGLISH);
			if (resName.length() == 0 || !resName.matches("[a-z0-9_]+"))
				return 0;
			String type = resName.startsWith("audio_") ? "raw" : "drawable";
			return context.getResources().getIdentifier(resName, type, context.getPackageName());
		} catch (Exception e) {
			return 0;
		}
	}

	/** The image cached under that key (a team name or an image URL), or null. */
	public static Bitmap getPlayerFromCache(String key) {
		// LruCache refuses null keys, so a null key is answered here instead.
		if (key == null)
			return null;
		return imageCache.get(key);
	}

	/** Stores a downloaded image for getPlayerFromCache. */
	static void putPlayerInCache(String key, Bitmap bitmap) {
		// LruCache.put refuses null keys and values, so these are dropped here.
		if (key == null || bitmap == null)
			return;
		imageCache.put(key, bitmap);
	}

	/**
	 * Formats a server date-time ("yyyy-MM-dd HH:mm:ss", or a date alone) as it is, with no time
	 * zone shift: mode 0 "12 MAR 2014 09:30 AM", 1 "12 MAR 2014" (always three parts: day month
	 * year), 2 "09:30 AM". "" for empty or unreadable input.
	 */
	public static String getDateTime(String dateTime, int mode) {
		// The text is parsed as GMT and formatted as GMT, so the wall-clock time comes out
		// unchanged.
		return formatDateTime(dateTime, mode, TimeZone.getTimeZone("GMT"));
	}

	/** As getDateTime, for a GMT date-time shown in Indian Standard Time (Asia/Kolkata). */
	public static String getISTDateTime(String gmtDateTime, int mode) {
		// The shift is 5 h 30 min ahead, e.g. 09:30 GMT is shown as 03:00 PM.
		return formatDateTime(gmtDateTime, mode, TimeZone.getTimeZone("Asia/Kolkata"));
	}

	private static String formatDateTime(String dateTime, int mode, TimeZone outZone) {
		try {
			Date date = parseDateTime(dateTime);
			if (date == null)
				return "";
			String pattern;
			// Any mode other than 1 or 2 gives the full date and time.
			if (mode == 1)
				pattern = "dd MMM yyyy";
			else if (mode == 2)
				pattern = "hh:mm a";
			else
				pattern = "dd MMM yyyy hh:mm a";
			// A new formatter is built on each call, because SimpleDateFormat instances are not
			// thread-safe.
			SimpleDateFormat format = new SimpleDateFormat(pattern, Locale.ENGLISH);
			format.setTimeZone(outZone);
			// Upper-casing turns a month such as Mar into MAR.
			return format.format(date).toUpperCase(Locale.ENGLISH);
		} catch (Exception e) {
			return "";
		}
	}

	/** Reads the text as GMT; null when it is empty, "null" or not a date. */
	private static Date parseDateTime(String dateTime) {
		if (dateTime == null)
			return null;
		String text = dateTime.trim();
		if (text.length() == 0 || text.equalsIgnoreCase("null"))
			return null;
		// Patterns go longest first. parse(String) accepts trailing text, so yyyy-MM-dd alone
		// would take a full date-time and drop its time.
		String[] patterns = {"yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd HH:mm", "yyyy-MM-dd"};
		for (String pattern : patterns) {
			SimpleDateFormat format = new SimpleDateFormat(pattern, Locale.ENGLISH);
			format.setTimeZone(TimeZone.getTimeZone("GMT"));
			// Strict parsing makes out-of-range fields such as month 13 fail instead of rolling
			// over into the next year.
			format.setLenient(false);
			try {
				return format.parse(text);
			} catch (ParseException e) {
				// try the next pattern
			}
		}
		return null;
	}

	/**
	 * Labels of the fixtures month spinner: "ALL MONTHS", then this month and the next eleven.
	 * Each label is put in monthYearList with its value ("0" for all months).
	 */
	public static List<String> getMonthList() {
		return monthList(1);
	}

	/**
	 * Labels of the results month spinner: "ALL MONTHS", then this month and the eleven before.
	 * Each label is put in monthYearList with its value ("0" for all months).
	 */
	public static List<String> getMonthListResults() {
		return monthList(-1);
	}

	/**
	 * step is +1 or -1 month. Entries go into monthYearList and are never removed. A label always
	 * maps to the same value, so the two lists never disagree.
	 */
	private static List<String> monthList(int step) {
		List<String> labels = new ArrayList<String>();
		SimpleDateFormat labelFormat = new SimpleDateFormat("MMMM yyyy", Locale.ENGLISH);
		SimpleDateFormat valueFormat = new SimpleDateFormat("yyyy-MM", Locale.ENGLISH);
		labels.add(ALL_MONTHS);
		monthYearList.put(ALL_MONTHS, "0");
		Calendar calendar = Calendar.getInstance();
		// Starting from the first of the month, each step lands on another first, so no month is
		// skipped or repeated.
		calendar.set(Calendar.DAY_OF_MONTH, 1);
		for (int i = 0; i < MONTH_COUNT; i++) {
			Date month = calendar.getTime();
			String label = labelFormat.format(month).toUpperCase(Locale.ENGLISH);
			labels.add(label);
			monthYearList.put(label, valueFormat.format(month));
			calendar.add(Calendar.MONTH, step);
		}
		return labels;
	}
}
