/*
 * Shows one cricket match, given as a JSON object, as a card fragment with tournament, team names
 * and flags, stadium, time, and either a "Live from" line or per-innings scores with a result.
 * newInstance puts the match into both fields and arguments, and onCreate restores the fields from
 * the arguments when the system rebuilds the fragment without them. onCreateView reads every value
 * from the JSON into string fields and picks each flag from a drawable resource, a cached bitmap
 * or a default with a LoadTeamImage request. The layout depends on the shared
 * Constants.monthSeries and Constants.fixtureResult. In the score layout, a tap opens
 * FullScorecard with the values that pass stored.
 */
package com.syledor.liveStream2DAnimated;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.syledor.utilities.Constants;
import com.syledor.utilities.LoadTeamImage;

import org.json.JSONObject;

public class FixturePagerLayout extends Fragment
{
    /**
     * Bundle key for the position, used both in the arguments from newInstance and in the saved
     * instance state.
     */
    private static final String KEY_CONTENT = "TestFragment:Content";
    public int position;
    public JSONObject matchValues;
    int matchLength;
    /**
     * Filled by onCreateView from the JSON, with the literal "null" replaced by an empty string.
     * They are fields rather than locals so the click listener can still read them after
     * onCreateView returns.
     */
    String strTournamentName,strTeam1Name,strTeam2Name,strStadiumName,strLocalDateTime,strGmtDateTime,strMatchTime,strMatchType,strMatchId,
        strTeam1Innings1Runs,strTeam1Innings1Wickets,strTeam1Innings1Overs,strTeam1Innings2Runs,strTeam1Innings2Wickets,strTeam1Innings2Overs,
        strTeam2Innings1Runs,strTeam2Innings1Wickets,strTeam2Innings1Overs,strTeam2Innings2Runs,strTeam2Innings2Wickets,strTeam2Innings2Overs,
        strMatchResult;
    /**
     * Scorecard header labels, built only when the card is tapped: label3Text is team 1's line and
     * label1Text is team 2's.
     */
    String label1Text,label3Text;
    TextView txtTournamentName, txtTeam1Name, txtTeam2Name, txtResult, txtStadiumName,txtPageNumber;
    ImageView imgTeam1Flag, imgTeam2Flag;

    /**
     * The fragment keeps the given values in fields and also in its arguments, from which onCreate
     * reads them back when the system recreates the fragment.
     */
    public static FixturePagerLayout newInstance(int position,JSONObject matchValues,int matchArrayLength)
    {
        FixturePagerLayout f = new FixturePagerLayout();
        f.position = position;
        f.matchValues = matchValues;
        f.matchLength = matchArrayLength;
        Bundle args = new Bundle();
        args.putInt(KEY_CONTENT, position);
        // A Bundle cannot hold a JSONObject, so the match travels as its JSON text and onCreate
        // parses it back. matchValues must be non-null here, or toString throws before the
        // arguments are set.
        args.putString("matchValues", matchValues.toString());
        args.putInt("matchLength", matchArrayLength);
        f.setArguments(args);

        return f;
    }


    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // A null matchValues means the instance was not built through newInstance in this run, as
        // happens when the system recreates it, so the three values are reloaded from the
        // arguments. If parsing fails, the trace is printed and matchValues stays null. The first
        // getString in onCreateView then throws, that exception is caught, and the view is
        // returned with none of its text or flags set.
        if(matchValues == null)
        {
            try
            {
                position = getArguments().getInt(KEY_CONTENT);
                matchValues = new JSONObject(getArguments().getString("matchValues"));
                matchLength = getArguments().getInt("matchLength");
            }
            catch(Exception E)
            {
                E.printStackTrace();
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        // attachToRoot is false because the fragment's container adds the returned view itself.
        View parentView = inflater.inflate(R.layout.fixture_pager_layout, container, false);
        txtTournamentName = (TextView)parentView.findViewById(R.id.txt_fix_tournament_name);
        txtTeam1Name = (TextView)parentView.findViewById(R.id.txt_fix_team1_name);
        txtTeam2Name = (TextView)parentView.findViewById(R.id.txt_fix_team2_name);
        txtResult = (TextView)parentView.findViewById(R.id.txt_result);
        txtStadiumName = (TextView)parentView.findViewById(R.id.txt_fix_stadium_name);

        imgTeam1Flag = (ImageView) parentView.findViewById(R.id.img_fix_team1_flag);
        imgTeam2Flag = (ImageView) parentView.findViewById(R.id.img_fix_team2_flag);

        try
        {
            // getString throws if a key is absent, and the single catch at the end of this method
            // swallows it. So one missing key leaves every later view, including the click
            // listener, unset. A JSON null arrives as the text "null", which is why each value is
            // compared with that string.
            if(matchValues.getString("tournament_name").compareTo("null")==0)
            { strTournamentName = ""; }
            else
            {
                strTournamentName = matchValues.getString("tournament_name");
            }

            if(matchValues.getString("team1_name").compareTo("null")==0)
            { strTeam1Name = ""; }
            else
            {
                // Team names are stored upper-cased. The flag lookup lower-cases them again, and
                // the same upper-case name is the key for the bitmap cache and for LoadTeamImage.
                strTeam1Name = matchValues.getString("team1_name").toUpperCase();
            }

            if(matchValues.getString("team2_name").compareTo("null")==0)
            { strTeam2Name = ""; }
            else
            {
                strTeam2Name = matchValues.getString("team2_name").toUpperCase();
            }

            if(matchValues.getString("stadium_name").compareTo("null")==0)
            { strStadiumName = ""; }
            else
            {
                strStadiumName = matchValues.getString("stadium_name").toUpperCase();
            }


            // The drawable name is "img_" plus the lower-cased team name, so a team "INDIA" looks
            // up "img_india". Both 0 and -1 from getResID count as no bundled flag.
            int team1res = Constants.getResID("img_" + strTeam1Name.toLowerCase());

            if(team1res == 0 || team1res == -1)
            {
                // Without a bundled flag, the next choice is a bitmap cached under the upper-case
                // team name. Failing that, the default flag is shown first and LoadTeamImage is
                // given the view, the name and the URL.
                Bitmap bitmap = Constants.getPlayerFromCache(strTeam1Name);
                if(bitmap != null)
                {
                    imgTeam1Flag.setImageBitmap(bitmap);
                }
                else
                {
                    imgTeam1Flag.setImageResource(R.drawable.img_default_flag);
                    // The URL counts only when it is neither the text "null" nor empty. Both teams
                    // read this same "teamUrl" key.
                    if(matchValues.getString("teamUrl")!=null && matchValues.getString("teamUrl").compareTo("null")!=0 && matchValues.getString("teamUrl").compareTo("")!=0)
                    {
                        new LoadTeamImage(imgTeam1Flag, strTeam1Name, matchValues.getString("teamUrl"));
                    }
                }
            }
            else
            {
                imgTeam1Flag.setImageResource(team1res);
            }

            // Same three-step flag choice as for team 1, applied to team 2's name and view.
            int team2res = Constants.getResID("img_" + strTeam2Name.toLowerCase());

            if(team2res == 0 || team2res == -1)
            {
                Bitmap bitmap = Constants.getPlayerFromCache(strTeam2Name);
                if(bitmap != null)
                {
                    imgTeam2Flag.setImageBitmap(bitmap);
                }
                else
                {
                    imgTeam2Flag.setImageResource(R.drawable.img_default_flag);
                    if(matchValues.getString("teamUrl")!=null && matchValues.getString("teamUrl").compareTo("null")!=0 && matchValues.getString("teamUrl").compareTo("")!=0 )
                    {
                        new LoadTeamImage(imgTeam2Flag, strTeam2Name, matchValues.getString("teamUrl"));
                    }
                }
            }
            else
            {
                imgTeam2Flag.setImageResource(team2res);
            }


            if(matchValues.getString("local_datetime").compareTo("null")==0)
            { strLocalDateTime = ""; }
            else
            {
                strLocalDateTime = matchValues.getString("local_datetime").toUpperCase();
            }

            if(matchValues.getString("gmt_datetime").compareTo("null")==0)
            { strGmtDateTime = ""; }
            else
            {
                strGmtDateTime = matchValues.getString("gmt_datetime").toUpperCase();
            }

            // Only series "M" shows the tournament name. "M", "S" and "T" pass format 2 to
            // Constants.getDateTime for both times, while any other value passes format 0 for the
            // GMT time. The result joins them, for example "<gmt> GMT <local> LOCAL".
            if(Constants.monthSeries.compareTo("M")==0 )
            {
                txtTournamentName.setVisibility(View.VISIBLE);
                txtTournamentName.setText(strTournamentName.toUpperCase());
                strMatchTime = Constants.getDateTime(strGmtDateTime,2) + " GMT " + Constants.getDateTime(strLocalDateTime,2) + " LOCAL";
            }
            else if(Constants.monthSeries.compareTo("S")==0  || Constants.monthSeries.compareTo("T")==0 )
            {
                txtTournamentName.setVisibility(View.GONE);
                strMatchTime = Constants.getDateTime(strGmtDateTime,2) + " GMT " + Constants.getDateTime(strLocalDateTime,2) + " LOCAL";
            }
            else
            {
                txtTournamentName.setVisibility(View.GONE);
                strMatchTime = Constants.getDateTime(strGmtDateTime,0) + " GMT " + Constants.getDateTime(strLocalDateTime,2) + " LOCAL";
            }

            // With fixtureResult "F", the card shows names at 17sp and a "Live from" line in the
            // result view, and hides the stadium view. This branch reads no score keys and sets no
            // click listener, so tapping does nothing.
            if(Constants.fixtureResult.compareTo("F")==0 )
            {
                txtTeam1Name.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
                txtTeam2Name.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
                txtTeam1Name.setText(strTeam1Name.toUpperCase());
                txtTeam2Name.setText(strTeam2Name.toUpperCase());

                txtResult.setVisibility(View.VISIBLE);
                txtStadiumName.setVisibility(View.GONE);

                // The three series that use format 2 for the GMT time join it with "at", while any
                // other series uses "on".
                if(Constants.monthSeries.compareTo("M")==0 || Constants.monthSeries.compareTo("S")==0 || Constants.monthSeries.compareTo("T")==0)
                {
                    txtResult.setText("Live from "+strStadiumName.toUpperCase() + " at " + strMatchTime);
                }
                else
                {
                    txtResult.setText("Live from "+strStadiumName.toUpperCase() + " on " + strMatchTime);
                }
            }
            else
            {
                // Score layout: the stadium line is shown, and every score key is read before
                // anything is chosen. A non-TEST match that lacks a second-innings key still ends
                // in the catch, with no names, result or click listener set.
                txtStadiumName.setVisibility(View.VISIBLE);
                txtStadiumName.setText("Held at " + strStadiumName.toUpperCase() + " on " + strMatchTime);

                if(matchValues.getString("match_id").compareTo("null")==0)
                { strMatchId = ""; }
                else
                {
                    strMatchId = matchValues.getString("match_id");
                }

                if(matchValues.getString("match_type").compareTo("null")==0)
                { strMatchType = ""; }
                else
                {
                    strMatchType = matchValues.getString("match_type");
                }

                if(matchValues.getString("match_status").compareTo("null")==0)
                { strMatchResult = ""; }
                else
                {
                    strMatchResult = matchValues.getString("match_status");
                }

                if(matchValues.getString("team1_innings1_runs").compareTo("null")==0)
                { strTeam1Innings1Runs = ""; }
                else
                {
                    strTeam1Innings1Runs = matchValues.getString("team1_innings1_runs");
                }

                if(matchValues.getString("team1_innings2_runs").compareTo("null")==0)
                { strTeam1Innings2Runs = ""; }
                else
                {
                    strTeam1Innings2Runs = matchValues.getString("team1_innings2_runs");
                }

                if(matchValues.getString("team1_innings1_wickets").compareTo("null")==0)
                { strTeam1Innings1Wickets = ""; }
                else
                {
                    strTeam1Innings1Wickets = matchValues.getString("team1_innings1_wickets");
                }

                if(matchValues.getString("team1_innings2_wickets").compareTo("null")==0)
                { strTeam1Innings2Wickets = ""; }
                else
                {
                    strTeam1Innings2Wickets = matchValues.getString("team1_innings2_wickets");
                }

                if(matchValues.getString("team1_innings1_overs").compareTo("null")==0)
                { strTeam1Innings1Overs = ""; }
                else
                {
                    strTeam1Innings1Overs = matchValues.getString("team1_innings1_overs");
                }

                if(matchValues.getString("team1_innings2_overs").compareTo("null")==0)
                { strTeam1Innings2Overs = ""; }
                else
                {
                    strTeam1Innings2Overs = matchValues.getString("team1_innings2_overs");
                }

                if(matchValues.getString("team2_innings1_runs").compareTo("null")==0)
                { strTeam2Innings1Runs = ""; }
                else
                {
                    strTeam2Innings1Runs = matchValues.getString("team2_innings1_runs");
                }

                if(matchValues.getString("team2_innings2_runs").compareTo("null")==0)
                { strTeam2Innings2Runs = ""; }
                else
                {
                    strTeam2Innings2Runs = matchValues.getString("team2_innings2_runs");
                }

                if(matchValues.getString("team2_innings1_wickets").compareTo("null")==0)
                { strTeam2Innings1Wickets = ""; }
                else
                {
                    strTeam2Innings1Wickets = matchValues.getString("team2_innings1_wickets");
                }

                if(matchValues.getString("team2_innings2_wickets").compareTo("null")==0)
                { strTeam2Innings2Wickets = ""; }
                else
                {
                    strTeam2Innings2Wickets = matchValues.getString("team2_innings2_wickets");
                }

                if(matchValues.getString("team2_innings1_overs").compareTo("null")==0)
                { strTeam2Innings1Overs = ""; }
                else
                {
                    strTeam2Innings1Overs = matchValues.getString("team2_innings1_overs");
                }

                if(matchValues.getString("team2_innings2_overs").compareTo("null")==0)
                { strTeam2Innings2Overs = ""; }
                else
                {
                    strTeam2Innings2Overs = matchValues.getString("team2_innings2_overs");
                }


                // Any match type other than exactly "TEST" shows first innings only, with overs,
                // as in "INDIA (250/6 50.0)". A TEST shows both innings without overs, as in
                // "INDIA (300/10 & 150/4)".
                if(strMatchType.compareTo("TEST")!=0)
                {
                    txtTeam1Name.setText(strTeam1Name.toUpperCase() + " (" + strTeam1Innings1Runs + "/" + strTeam1Innings1Wickets + " " + strTeam1Innings1Overs + ")");
                    txtTeam2Name.setText(strTeam2Name.toUpperCase() + " (" + strTeam2Innings1Runs + "/" + strTeam2Innings1Wickets + " " + strTeam2Innings1Overs + ")");


                    // Results longer than 50 characters are cut to 47 and given "...", so the
                    // shown text is at most 50 characters. A 60-character status becomes its first
                    // 47 plus "...".
                    if(strMatchResult.length() > 50 )
                    {
                        String shortResult = strMatchResult.substring(0,47);
                        txtResult.setText(shortResult + "...");
                    }
                    else
                    {
                        txtResult.setText(strMatchResult);
                    }

                }
                else
                {
                    txtTeam1Name.setText(strTeam1Name.toUpperCase() + " (" + strTeam1Innings1Runs + "/" + strTeam1Innings1Wickets + " " +
                                        "& " + strTeam1Innings2Runs + "/" + strTeam1Innings2Wickets + ")" );
                    txtTeam2Name.setText(strTeam2Name.toUpperCase() + " (" + strTeam2Innings1Runs + "/" + strTeam2Innings1Wickets + " " +
                            "& " + strTeam2Innings2Runs + "/" + strTeam2Innings2Wickets + ")" );

                    // Same 50-character cut as the non-TEST branch.
                    if(strMatchResult.length() > 50 )
                    {
                        String shortResult = strMatchResult.substring(0,47);
                        txtResult.setText(shortResult + "...");
                    }
                    else
                    {
                        txtResult.setText(strMatchResult);
                    }
                }

                    // The click listener reads the fields filled in this pass.
                    parentView.setOnClickListener(new View.OnClickListener()
                    {
                        //Switch to new Activity for displaying Full Scorecard
                        @Override
                        public void onClick(View v)
                        {
                            Bundle b = new Bundle();
                            try
                            {
                                // Unlike the card, the tap labels put overs in parentheses for
                                // every innings shown. For a TEST, team 1's label looks like
                                // "INDIA 300/10(90.2) & 150/4(40.0)".
                                if(strMatchType.compareTo("TEST")!=0)
                                {
                                    label3Text = strTeam1Name + " "+strTeam1Innings1Runs+"/"+strTeam1Innings1Wickets+"("+strTeam1Innings1Overs+")";
                                    label1Text = strTeam2Name + " "+strTeam2Innings1Runs+"/"+strTeam2Innings1Wickets+"("+strTeam2Innings1Overs+")";
                                }
                                else
                                {
                                    label3Text = strTeam1Name + " "+strTeam1Innings1Runs+"/"+strTeam1Innings1Wickets+"("+strTeam1Innings1Overs+")" + " & "+strTeam1Innings2Runs+"/"+strTeam1Innings2Wickets+"("+strTeam1Innings2Overs+")";
                                    label1Text = strTeam2Name + " "+strTeam2Innings1Runs+"/"+strTeam2Innings1Wickets+"("+strTeam2Innings1Overs+")" + " & "+strTeam2Innings2Runs+"/"+strTeam2Innings2Wickets+"("+strTeam2Innings2Overs+")";
                                }

                                // FullScorecard gets match id, type, tournament, both upper-case
                                // team names and the three labels, with the raw match status as
                                // label2Text.
                                b.putString("matchId",strMatchId);
                                b.putString("matchType",strMatchType);
                                b.putString("tournamentName",strTournamentName);
                                b.putString("team1Name", strTeam1Name);
                                b.putString("team2Name",strTeam2Name);

                                b.putString("label1Text",label1Text);
                                b.putString("label2Text",strMatchResult);
                                b.putString("label3Text",label3Text);

                                Intent intent = new Intent(getActivity(), FullScorecard.class);
                                intent.putExtras(b);
                                // Started with request code 1 from the fragment.
                                startActivityForResult(intent, 1);
                            }
                            catch(Exception E)
                            {
                                E.printStackTrace();
                            }
                        }
                    });
            }
        }
        catch(Exception E)
        {
            E.printStackTrace();
        }

        return parentView;
    }


    @Override
    public void onSaveInstanceState(Bundle outState)
    {
        super.onSaveInstanceState(outState);
        // Only the position is saved here. The match JSON and length come back through the
        // arguments that newInstance set, which onCreate reads whenever matchValues is null.
        outState.putInt(KEY_CONTENT, position);
    }

    @Override
    public void onDestroy()
    {
        super.onDestroy();
    }
}
