/*
 * Reads rows from a bundled SQLite file into lists of strings or model objects. Each static reader
 * calls openDatabase on a new instance, runs one query, maps each row into a String, DataModel or
 * BrainsModel, closes the cursor and the database, and returns the list. openDatabase copies
 * data.db from assets into the app's databases directory the first time, then opens that file.
 * Apart from the file on disk, nothing is shared between calls, so every call opens and closes its
 * own connection.
 */
package app.util;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import jzfd.uwenitbi.tzmue.App;
import jzfd.uwenitbi.tzmue.entity.BrainsModel;
import jzfd.uwenitbi.tzmue.entity.DataModel;

import org.apache.commons.lang3.StringUtils;

public class DataRepository {
    /**
     * Returns one director name per distinct movie name, so the same director can appear more than
     * once. GuessUtils uses this list for type "1" options.
     */
    public static List<String> getMovieDirectors() {
        SQLiteDatabase database = new DataRepository().openDatabase(App.getContext());
        // directors is not aggregated, so for each name group SQLite returns the directors value
        // from one row of that group.
        Cursor cursor = database.rawQuery("select directors from moviemodel group by name", null);
        List<String> list = new ArrayList<>();
        if (cursor.moveToFirst()) {
            do {
                String name = cursor.getString(cursor.getColumnIndex("directors"));
                // substringBefore keeps the text before the first comma, so "A,B" gives "A"; text
                // with no comma is kept whole.
                list.add(StringUtils.substringBefore(name, ","));
            } while (cursor.moveToNext());
        }
        cursor.close();
        database.close();
        return list;
    }

    /**
     * This is the only reader that catches exceptions. If a query or read fails, the stack trace
     * is printed and the rows collected so far are returned.
     */
    public static List<BrainsModel> getBrainsModels() {
        List<BrainsModel> brainsModels = new ArrayList<>();
        SQLiteDatabase db = new DataRepository().openDatabase(App.getContext());
        Cursor cursor = null;
        try {
            cursor = db.rawQuery("select * from brainsmodel1", new String[]{});
            if (cursor != null && cursor.moveToFirst()) {

                do {
                    BrainsModel brainsModel = new BrainsModel();
                    // The title column is stored as the model's answer, and content is stored as
                    // its content.
                    brainsModel.setAnswer(cursor.getString(cursor.getColumnIndex("title")));
                    brainsModel.setContent(cursor.getString(cursor.getColumnIndex("content")));
                    brainsModels.add(brainsModel);
                } while (cursor.moveToNext());
                cursor.close();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        db.close();
        return brainsModels;
    }

    /**
     * Maps each brainsmodel2 row as follows: the answer column becomes the title, content stays
     * content, and the state column becomes the type.
     */
    public static List<DataModel> getBrainsDataModels() {
        SQLiteDatabase db = new DataRepository().openDatabase(App.getContext());
        Cursor cursor = db.rawQuery("select * from brainsmodel2", null);
        List<DataModel> forums = new ArrayList<>();
        // With no rows, moveToFirst returns false and an empty list is returned. The same holds
        // for every reader below.
        if (cursor.moveToFirst()) {
            do {
                DataModel dataModel = new DataModel();
                dataModel.setTitle(cursor.getString(cursor.getColumnIndex("answer")));
                dataModel.setContent(cursor.getString(cursor.getColumnIndex("content")));
                dataModel.setType(cursor.getString(cursor.getColumnIndex("state")));
                forums.add(dataModel);
            } while (cursor.moveToNext());
        }
        cursor.close();
        db.close();
        return forums;
    }

    /**
     * Returns every answer in brainsmodel2, including duplicates. GuessUtils draws from this list
     * for types "0" and "3".
     */
    public static List<String> getAnswers() {
        SQLiteDatabase db = new DataRepository().openDatabase(App.getContext());
        Cursor c = db.rawQuery("select answer from brainsmodel2", null);
        List<String> answers = new ArrayList<>();
        if (c.moveToFirst()) {
            do {
                answers.add(c.getString(c.getColumnIndex("answer")));
            } while (c.moveToNext());
        }
        c.close();
        db.close();
        return answers;
    }

    /**
     * Reads every moviemodel row. The directors text goes into the public actors field, and
     * GuessUtils type "1" later cuts it at the first comma.
     */
    public static List<DataModel> getMovieList() {
        SQLiteDatabase db = new DataRepository().openDatabase(App.getContext());
        Cursor c = db.rawQuery("select * from moviemodel", null);
        List<DataModel> forums = new ArrayList<>();
        if (c.moveToFirst()) {
            do {
                DataModel dataModel = new DataModel();
                // The name is the question shown, and the directors are what is guessed.
                dataModel.setTitle(c.getString(c.getColumnIndex("title")));
                dataModel.setContent(c.getString(c.getColumnIndex("name")));
                dataModel.setImg(c.getString(c.getColumnIndex("img")));
                dataModel.actors = c.getString(c.getColumnIndex("directors"));
                forums.add(dataModel);
            } while (c.moveToNext());
        }
        c.close();
        db.close();
        return forums;
    }

    public static List<DataModel> getChineseMovies() {
        SQLiteDatabase db = new DataRepository().openDatabase(App.getContext());
        // Filters on an exact match of locationName with the literal in the query, with no pattern
        // matching.
        Cursor c = db.rawQuery("select * from moviemodel where locationName ='中国' ", null);
        List<DataModel> forums = new ArrayList<>();
        if (c.moveToFirst()) {
            do {
                DataModel dataModel = new DataModel();
                // Here the name column becomes the title and directors becomes the type, which is
                // a different mapping from getMovieList.
                dataModel.setTitle(c.getString(c.getColumnIndex("name")));
                dataModel.setContent(c.getString(c.getColumnIndex("content")));
                dataModel.setImg(c.getString(c.getColumnIndex("img")));
                dataModel.setType(c.getString(c.getColumnIndex("directors")));
                dataModel.setLocal(c.getString(c.getColumnIndex("locationName")));
                forums.add(dataModel);
            } while (c.moveToNext());
        }
        c.close();
        db.close();
        return forums;
    }


    public static List<DataModel> getGameNews() {
        SQLiteDatabase db = new DataRepository().openDatabase(App.getContext());
        // The limit caps the result at 500 rows; beyond that, row order is whatever SQLite
        // returns.
        Cursor c = db.rawQuery("select * from gamenews limit 500", null);
        List<DataModel> forums = new ArrayList<>();
        if (c.moveToFirst()) {
            do {
                DataModel dataModel = new DataModel();
                dataModel.setTitle(c.getString(c.getColumnIndex("title")));
                dataModel.setImg(c.getString(c.getColumnIndex("img")));
                dataModel.setContent(c.getString(c.getColumnIndex("content")));
                dataModel.setDes(c.getString(c.getColumnIndex("des")));
                dataModel.setType(c.getString(c.getColumnIndex("type")));
                forums.add(dataModel);
            } while (c.moveToNext());
        }
        c.close();
        db.close();
        return forums;
    }

    /**
     * Does a substring search on the title. The key is bound as a parameter wrapped in %, so % or
     * _ inside key also act as LIKE wildcards. A null key is concatenated as the text "%null%".
     */
    public static List<DataModel> searchGameNews(String key) {
        SQLiteDatabase db = new DataRepository().openDatabase(App.getContext());
        Cursor c = db.rawQuery("select * from gamenews where title like ?", new String[]{"%" + key + "%"});
        List<DataModel> forums = new ArrayList<>();
        if (c.moveToFirst()) {
            do {
                DataModel dataModel = new DataModel();
                dataModel.setTitle(c.getString(c.getColumnIndex("title")));
                dataModel.setImg(c.getString(c.getColumnIndex("img")));
                dataModel.setContent(c.getString(c.getColumnIndex("content")));
                // Here the des column goes to setMiaoshu, whereas getGameNews stores it with
                // setDes.
                dataModel.setMiaoshu(c.getString(c.getColumnIndex("des")));
                dataModel.setType(c.getString(c.getColumnIndex("type")));
                forums.add(dataModel);
            } while (c.moveToNext());
        }
        c.close();
        db.close();
        return forums;
    }

    /**
     * Matches key against the game column with the same %key% binding as searchGameNews. The image
     * column becomes the img, game becomes the type, and icon becomes the locationName.
     */
    public static List<DataModel> searchGames(String key) {
        SQLiteDatabase db = new DataRepository().openDatabase(App.getContext());
        Cursor c = db.rawQuery("select * from game where game like ?", new String[]{"%" + key + "%"});
        List<DataModel> forums = new ArrayList<>();
        if (c.moveToFirst()) {
            do {
                DataModel dataModel = new DataModel();
                dataModel.setTitle(c.getString(c.getColumnIndex("title")));
                dataModel.setImg(c.getString(c.getColumnIndex("image")));
                dataModel.setContent(c.getString(c.getColumnIndex("content")));

                dataModel.setDes(c.getString(c.getColumnIndex("des")));
                dataModel.setType(c.getString(c.getColumnIndex("game")));
                dataModel.setLocationName(c.getString(c.getColumnIndex("icon")));
                forums.add(dataModel);
            } while (c.moveToNext());
        }
        c.close();
        db.close();
        return forums;
    }

    /**
     * Reads every idiommodel row into a DataModel, copying only title, img and content.
     */
    public static List<DataModel> getIdioms() {
        SQLiteDatabase db = new DataRepository().openDatabase(App.getContext());
        Cursor c = db.rawQuery("select * from idiommodel", null);
        List<DataModel> forums = new ArrayList<>();
        if (c.moveToFirst()) {
            do {
                DataModel dataModel = new DataModel();
                dataModel.setTitle(c.getString(c.getColumnIndex("title")));
                dataModel.setImg(c.getString(c.getColumnIndex("img")));
                dataModel.setContent(c.getString(c.getColumnIndex("content")));
                forums.add(dataModel);
            } while (c.moveToNext());
        }
        c.close();
        db.close();
        return forums;
    }

    /**
     * Grouping by title gives each distinct title once. GuessUtils uses this list as the option
     * pool for type "2".
     */
    public static List<String> getMovieTitles() {
        SQLiteDatabase database = new DataRepository().openDatabase(App.getContext());
        Cursor cursor = database.rawQuery("select title from moviemodel group by title", null);
        List<String> list = new ArrayList<>();
        if (cursor.moveToFirst()) {
            do {
                String name = cursor.getString(cursor.getColumnIndex("title"));
                list.add(name);
            } while (cursor.moveToNext());
        }
        cursor.close();
        database.close();
        return list;
    }

    /**
     * Builds the path from the package name, for example /data/data/<package>/databases/data.db.
     * If that file exists, it opens the file directly. Otherwise it copies the asset and calls
     * itself again, and on that second pass the file exists, so it is opened. It returns null if
     * the asset cannot be read or written.
     */
    public SQLiteDatabase openDatabase(Context context) {
        String path = "/data/data/" + context.getPackageName() + "/databases";

        String pathStr = path + "/data.db";
        File databaseFile = new File(pathStr);

        if (databaseFile.exists()) {
            Log.i("test", "存在数据库");
            SQLiteDatabase database = SQLiteDatabase
                    .openOrCreateDatabase(databaseFile, null);
            return database;
        }

        // Copy the bundled database from assets on first use
        File dir = new File(path);
        Log.i("test", "pathStr=" + dir);
        // mkdir creates only the last directory and returns false when it already exists; the copy
        // goes ahead either way.
        boolean b = dir.mkdir();
        Log.i("test", (b == true) ? "创建成功" : "创建失败");
        InputStream is;
        try {
            is = context.getAssets().open("data.db");
            Log.i("test", "" + is);
            FileOutputStream fos = new FileOutputStream(databaseFile);
            byte[] buffer = new byte[1024];
            int count = 0;// 循环写出
            // read returns -1 at the end of the stream, which ends the loop. Each pass writes only
            // the count bytes actually read into the 1024-byte buffer.
            while ((count = is.read(buffer)) > 0) {
                fos.write(buffer, 0, count);
            }
            // 刷新并关闭
            fos.flush();
            fos.close();
            is.close();
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
        // Calling itself again reaches the exists branch now that the copy is written, so opening
        // is handled in one place.
        return openDatabase(context);
    }

}
