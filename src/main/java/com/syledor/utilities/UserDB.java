/*
 * Stores app settings and per-ball cricket match records in a SQLite database named "User", using
 * two tables whose names, columns and column types come from three parallel static arrays. The
 * settings table holds one row, copied to and from static fields of Constants by addData and
 * restore. Ball rows are inserted with a status chosen by the caller, and updateValues later sets
 * a row's status to 'D'. retrieveValues reads only 'N' rows, while the other readers read only 'D'
 * rows, and the two over readers also copy columns into Constants arrays at a given slot.
 */
package com.syledor.utilities;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;

public class UserDB extends SQLiteOpenHelper
{
    public Context context;
    /**
     * Passed to SQLiteOpenHelper as the database file name, with schema version 1.
     */
    static String DBName = "User";
    /**
     * Index 0 is the settings table and index 1 the ball table, and the same index selects the
     * matching row of tableColumn and tableColumnType, so all three arrays must stay in step.
     */
    static String[] tableName = {"RegisterValues","BallByBallDetails"};
    /**
     * Column order matters: onCreate creates columns in this order, restore reads settings by
     * position 0 to 2, and addBallByBallDetails writes by index. The ball row has 40 names, id
     * plus 39 data columns, with status last at index 39.
     */
    static String[][] tableColumn= {
            {"isReg","accessKey","isMusic"},
            {"id","matchId","label1Text","label2Text","label3Text","label7Text","currentTeamsrtName","currentInnings",
            "team1Runs","team1Wickets","strikerDetails","nonStrikerDetails","currentBowler","strikerHand","reqRunRate",
            "overs","ballNo","runs","xPosition","yPosition","batsmanName","bowlerName","isWicket","fieldPosition","wicketType"
            ,"isExtra","extraRun","playerStats","partnershipDetails",
            "teamName","teamUrl","matchSummary","matchNextBatsman","matchWagon","matchLineGraph","matchBarGraph","matchBallUpdateId","ballMatchId",
                    "isManual","status"}};
    /**
     * Each type lines up with the column name at the same index. The id column autoincrements, so
     * inserts leave it out.
     */
    static String[][] tableColumnType = {
            {"INTEGER","TEXT","INTEGER"},
            {"INTEGER PRIMARY KEY AUTOINCREMENT","TEXT","TEXT","TEXT","TEXT","TEXT","TEXT","TEXT","TEXT","TEXT","TEXT",
                    "TEXT","TEXT","TEXT","TEXT","TEXT","TEXT","TEXT","TEXT","TEXT","TEXT",
                    "TEXT","TEXT","TEXT","TEXT","TEXT","TEXT","TEXT","TEXT",
                    "TEXT","TEXT","TEXT","TEXT","TEXT","TEXT","TEXT","TEXT",
                    "TEXT","TEXT","TEXT"}
    };
    public UserDB(Context context)
    {
        super(context, DBName, null, 1);
        this.context = context;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // For table 0 this builds "CREATE TABLE RegisterValues ( isReg INTEGER , accessKey TEXT ,
        // isMusic INTEGER)", one statement per table.
        for (int i = 0;i<tableName.length;i++) {
            String sql = "CREATE TABLE " + tableName[i] + " (";
            for (int j = 0; j < tableColumn[i].length; j++) {
                // Every column but the last is followed by a comma, and the last one closes the
                // parenthesis.
                if (j != tableColumn[i].length - 1)
                    sql = sql + " " + tableColumn[i][j] + " " + tableColumnType[i][j] + " ,";
                else
                    sql = sql + " " + tableColumn[i][j] + " " + tableColumnType[i][j] + ")";
            }
            db.execSQL(sql);
        }
    }
    /**
     * Keeps the settings table at one row by clearing every existing row before inserting the
     * current Constants values.
     */
    public void addData()
    {
        SQLiteDatabase db = this.getWritableDatabase();
        // The count only decides whether to delete. A delete with a null where clause removes all
        // rows.
        Cursor Data = db.rawQuery("SELECT * FROM "+tableName[0],null);
        if(Data.getCount()>0)
        {
            db.delete(tableName[0],null,null);
        }
        Data.close();
        ContentValues data = new ContentValues();
        // The stored 1 or 0 is turned back into a boolean by inttobool in restore.
        data.put(tableColumn[0][0], Constants.isRegistered);
        data.put(tableColumn[0][1], Constants.accessKey);
        data.put(tableColumn[0][2], Constants.isMusic);

        db.insert(tableName[0],null,data);
        db.close();
    }
    /**
     * The list needs at least 38 entries, or ArrayList.get throws IndexOutOfBoundsException.
     * Element k goes to column k+1, so get(0) fills matchId, get(14) fills overs, get(16) fills
     * runs and get(37) fills isManual. SQLite assigns the id.
     */
    public void addBallByBallDetails(ArrayList<String> ballByBallDetail,String status)
    {
        SQLiteDatabase db = this.getWritableDatabase();

        ContentValues data = new ContentValues();
        data.put(tableColumn[1][1], ballByBallDetail.get(0));
        data.put(tableColumn[1][2], ballByBallDetail.get(1));
        data.put(tableColumn[1][3], ballByBallDetail.get(2));
        data.put(tableColumn[1][4], ballByBallDetail.get(3));
        data.put(tableColumn[1][5], ballByBallDetail.get(4));
        data.put(tableColumn[1][6], ballByBallDetail.get(5));
        data.put(tableColumn[1][7], ballByBallDetail.get(6));
        data.put(tableColumn[1][8], ballByBallDetail.get(7));
        data.put(tableColumn[1][9], ballByBallDetail.get(8));
        data.put(tableColumn[1][10], ballByBallDetail.get(9));
        data.put(tableColumn[1][11], ballByBallDetail.get(10));
        data.put(tableColumn[1][12], ballByBallDetail.get(11));
        data.put(tableColumn[1][13], ballByBallDetail.get(12));
        data.put(tableColumn[1][14], ballByBallDetail.get(13));
        data.put(tableColumn[1][15], ballByBallDetail.get(14));
        data.put(tableColumn[1][16], ballByBallDetail.get(15));
        data.put(tableColumn[1][17], ballByBallDetail.get(16));
        data.put(tableColumn[1][18], ballByBallDetail.get(17));
        data.put(tableColumn[1][19], ballByBallDetail.get(18));
        data.put(tableColumn[1][20], ballByBallDetail.get(19));
        data.put(tableColumn[1][21], ballByBallDetail.get(20));
        data.put(tableColumn[1][22], ballByBallDetail.get(21));
        data.put(tableColumn[1][23], ballByBallDetail.get(22));
        data.put(tableColumn[1][24], ballByBallDetail.get(23));
        data.put(tableColumn[1][25], ballByBallDetail.get(24));
        data.put(tableColumn[1][26], ballByBallDetail.get(25));
        data.put(tableColumn[1][27], ballByBallDetail.get(26));
        data.put(tableColumn[1][28], ballByBallDetail.get(27));
        data.put(tableColumn[1][29], ballByBallDetail.get(28));
        data.put(tableColumn[1][30], ballByBallDetail.get(29));
        data.put(tableColumn[1][31], ballByBallDetail.get(30));
        data.put(tableColumn[1][32], ballByBallDetail.get(31));
        data.put(tableColumn[1][33], ballByBallDetail.get(32));
        data.put(tableColumn[1][34], ballByBallDetail.get(33));
        data.put(tableColumn[1][35], ballByBallDetail.get(34));
        data.put(tableColumn[1][36], ballByBallDetail.get(35));
        data.put(tableColumn[1][37], ballByBallDetail.get(36));
        data.put(tableColumn[1][38], ballByBallDetail.get(37));

        // Status fills the last column, and the query methods filter on it as 'N' or 'D'.
        data.put(tableColumn[1][39], status);

        db.insert(tableName[1],null,data);
        db.close();
    }
    /**
     * Reads the first settings row by column position into Constants. An empty table leaves
     * Constants unchanged, and any exception is printed and swallowed, so a failure midway can
     * leave only some fields updated.
     */
    public void restore() {
        try {
            SQLiteDatabase db = this.getWritableDatabase();
            Cursor Data = db.rawQuery("SELECT * FROM " + tableName[0], null);
            if (Data.getCount() != 0) {
                Data.moveToFirst();

                Constants.isRegistered = inttobool(Data.getInt(0));
                Constants.accessKey = Data.getString(1);
                Constants.isMusic = inttobool(Data.getInt(2));
            }
        } catch (Exception e){
            e.printStackTrace();
        }
    }
    /**
     * Returns true only when no ball row has both ids, so a caller can skip a duplicate insert.
     * Because String.valueOf on a null String returns "null", a null id matches the literal text
     * "null".
     */
    public boolean checkDBRow(String matchId,String matchBallUpdateId)
    {
        SQLiteDatabase db = getWritableDatabase();
        Cursor Data = db.rawQuery("SELECT * FROM "+ tableName[1] +" where matchId = ? AND " +
                "matchBallUpdateId = ?",new String[]{String.valueOf(matchId),String.valueOf(matchBallUpdateId)});
        boolean isNew = Data.getCount() == 0;
        Data.close();
        return isNew;
    }
    /**
     * Returns an open cursor of this match's 'N' rows, or null when there are none. A non-null
     * cursor is owned by the caller.
     */
    public Cursor retrieveValues(String matchId)
    {
        SQLiteDatabase db = getWritableDatabase();
        Cursor Data = db.rawQuery("SELECT * FROM "+ tableName[1] +" where status = 'N' AND matchId = ?",
                new String[]{String.valueOf(matchId)});
        if(Data.getCount() == 0)
            Data = null;
        return Data;
    }
    /**
     * Same as retrieveValues, but for rows whose status is 'D'.
     */
    public Cursor retrieveValuesLast(String matchId)
    {
        SQLiteDatabase db = getWritableDatabase();
        Cursor Data = db.rawQuery("SELECT * FROM "+ tableName[1] +" where status = 'D' AND matchId = ?",
                new String[]{String.valueOf(matchId)});
        if(Data.getCount() == 0)
            Data = null;
        return Data;
    }
    /**
     * Fills slot position of thisCurrentOver and thisOverFind with the runs and overs of every 'D'
     * row for the match. The arrays are sized to the row count, so 3 rows give length-3 arrays
     * filled at i = 0, 1 and 2, and 0 rows give empty arrays and a null return. The query has no
     * ORDER BY, so array order is whatever order SQLite returns.
     */
    public Cursor retrieveThisOver(String matchId,int position)
    {
        SQLiteDatabase db = getWritableDatabase();
        Cursor data = db.rawQuery("SELECT * FROM "+ tableName[1] +" where status = 'D' AND matchId = ?",
                new String[]{String.valueOf(matchId)});

        if(data!=null)
        {
            int i = 0;
            Constants.thisCurrentOver[position] = new String[data.getCount()];
            Constants.thisOverFind[position] = new String[data.getCount()];
            // The loop consumes the cursor, so a non-null return is already positioned past its
            // last row.
            while (data.moveToNext())
            {
                // Looking columns up by name keeps this read independent of column order.
                Constants.thisCurrentOver[position][i] = data.getString(data.getColumnIndex("runs"));
                Constants.thisOverFind[position][i] = data.getString(data.getColumnIndex("overs"));
                i++;
            }
        }
        if(data.getCount() == 0)
            data = null;
        return data;
    }
    /**
     * Like retrieveThisOver, but only for rows whose overs text equals value, and it fills
     * fourteen parallel Constants arrays. Index i in every array describes the same ball.
     */
    public Cursor retrieveThisOverValues(String matchId,int position,String value)
    {
        SQLiteDatabase db = getWritableDatabase();
        Cursor data = db.rawQuery("SELECT * FROM "+ tableName[1] +" where status = 'D' AND matchId = ? AND " +
                "overs = ?",new String[]{String.valueOf(matchId),String.valueOf(value)});

        if(data!=null)
        {
            Constants.thisCurrentOver[position] = new String[data.getCount()];
            Constants.thisOverFind[position] = new String[data.getCount()];
            Constants.thisBallField[position] = new String[data.getCount()];
            Constants.thisBallNo[position] = new String[data.getCount()];
            Constants.thisBallStriker[position] = new String[data.getCount()];
            Constants.thisBallBowler[position] = new String[data.getCount()];
            Constants.thisBallIsWicket[position] = new String[data.getCount()];
            Constants.thisBallWicketType[position] = new String[data.getCount()];
            Constants.thisBallIsExtra[position] = new String[data.getCount()];
            Constants.thisBallExtraRun[position] = new String[data.getCount()];
            Constants.thisBallteam[position] = new String[data.getCount()];
            Constants.thisBallteamUrl[position] = new String[data.getCount()];
            Constants.thisBallPartnerShip[position] = new String[data.getCount()];
            Constants.thisBallPlayerStats[position] = new String[data.getCount()];
            // The arrays are sized from one getCount, so i never passes their length.
            int i = 0;
            while (data.moveToNext())
            {
                Constants.thisOverFind[position][i] = data.getString(data.getColumnIndex("overs"));
                Constants.thisCurrentOver[position][i] = data.getString(data.getColumnIndex("runs"));
                Constants.thisBallField[position][i] = data.getString(data.getColumnIndex("fieldPosition"));
                Constants.thisBallNo[position][i] = data.getString(data.getColumnIndex("ballNo"));
                // The striker array takes the batsmanName column, not strikerDetails.
                Constants.thisBallStriker[position][i] = data.getString(data.getColumnIndex("batsmanName"));
                Constants.thisBallBowler[position][i] = data.getString(data.getColumnIndex("bowlerName"));
                Constants.thisBallIsWicket[position][i] = data.getString(data.getColumnIndex("isWicket"));
                Constants.thisBallWicketType[position][i] = data.getString(data.getColumnIndex("wicketType"));
                Constants.thisBallIsExtra[position][i] = data.getString(data.getColumnIndex("isExtra"));
                Constants.thisBallExtraRun[position][i] = data.getString(data.getColumnIndex("extraRun"));
                Constants.thisBallteam[position][i] = data.getString(data.getColumnIndex("teamName"));
                Constants.thisBallteamUrl[position][i] = data.getString(data.getColumnIndex("teamUrl"));
                Constants.thisBallPartnerShip[position][i] = data.getString(data.getColumnIndex("partnershipDetails"));
                Constants.thisBallPlayerStats[position][i] = data.getString(data.getColumnIndex("playerStats"));
                i++;
            }
        }
        if(data.getCount() == 0)
            data = null;
        return data;
    }
    /**
     * Only 1 maps to true; 0, 2 or -1 all give false.
     */
    boolean inttobool(int val) {
        if (val == 1) {
            return true;
        } else {
            return false;
        }
    }
    /**
     * Setting status to 'D' moves matching rows out of retrieveValues and into the 'D' readers.
     * SQL errors are printed and swallowed.
     */
    public void updateValues(String matchId,String matchBallUpdateId)
    {
        SQLiteDatabase db = getWritableDatabase();

        try {
            db.execSQL("UPDATE " + tableName[1] + " SET status = 'D' where matchId = ? " +
                    "AND matchBallUpdateId = ?",new Object[]{String.valueOf(matchId),String.valueOf(matchBallUpdateId)});
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }
    /**
     * With the version fixed at 1 in the constructor, this is never called.
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

    }

    /**
     * Removes every ball row but keeps the table and the settings row.
     */
    public void deleteTable()
    {
        SQLiteDatabase db = this.getWritableDatabase();
        db.execSQL("delete from "+tableName[1]);
    }
}
