/*
 * Turns DataModel rows into multiple-choice GuessModel questions. For each model, the type string
 * picks which field holds the correct answer and which DataRepository list supplies the wrong
 * options. Those options are drawn at random, shuffled together with the answer, and the answer's
 * index is stored. randomInt supplies the draws, and readAssetFile reads a text asset into one
 * string.
 */
package app.util;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Random;

import jzfd.uwenitbi.tzmue.App;
import jzfd.uwenitbi.tzmue.entity.AddGuessModel;
import jzfd.uwenitbi.tzmue.entity.DataModel;
import jzfd.uwenitbi.tzmue.entity.GuessModel;

import org.apache.commons.lang3.StringUtils;

public class GuessUtils {
    /**
     * Builds one GuessModel per input model, in input order. Each one runs a fresh database query
     * for its option pool, so n models mean n queries.
     */
    public static List<GuessModel> buildGuesses(List<DataModel> models, String type) {
        List<GuessModel> guessModels = new ArrayList<>();
        for (DataModel model : models) {
            GuessModel guessModel = new GuessModel(model, model.getImg(), buildAddGuessModel(model, type), model.getContent(), model.getTitle());
            guessModels.add(guessModel);
        }
        return guessModels;
    }

    /**
     * Returns a value from min up to, but not including, max, so randomInt(0, 4) gives 0 to 3.
     * max must be greater than min, or nextInt throws.
     */
    public static int randomInt(int min, int max) {
        return new Random().nextInt(max - min) + min;
    }

    private static AddGuessModel buildAddGuessModel(DataModel model, String type) {
        AddGuessModel addGuessModel = new AddGuessModel();
        List<String> txt = new ArrayList<>();
        String raw = "";
        List<String> elements = new ArrayList<>();
        // Only types "0" to "3" are handled. Any other type leaves raw as "" and the pool empty,
        // so options end up as [""] and pos is never set.
        switch (type) {
            case "0":
                raw = model.getDes();
                elements = DataRepository.getAnswers();
                break;
            case "1":
                raw = StringUtils.substringBefore(model.actors, ",");
                elements = DataRepository.getMovieDirectors();
                break;
            case "2":
                raw = model.getTitle();
                elements = DataRepository.getMovieTitles();
                break;
            case "3":
                raw = model.getTitle();
                elements = DataRepository.getAnswers();
                break;
        }
        // The correct answer plus up to three random distinct options
        txt.add(raw);
        // Makes at most pool-size random draws, with repeats possible, and skips any text already
        // in the list. A small or repetitive pool can therefore give fewer than four options: a
        // pool of 3 distinct values may yield 2, 3 or 4.
        for (int i = 0; i < elements.size(); i++) {
            String text = elements.get(randomInt(0, elements.size()));
            if (!txt.contains(text)) {
                txt.add(text);
            }
            // The answer plus three distinct wrong options makes four, which ends drawing early.
            if (txt.size() == 4) {
                break;
            }
        }
        Collections.shuffle(txt);
        addGuessModel.options = txt;

        String actRaw = "";

        // Recomputes the correct answer with the same rule as the first switch, so indexOf finds
        // where the shuffle put it.
        switch (type) {
            case "0":
                actRaw = model.getDes();
                break;
            case "1":
                actRaw = StringUtils.substringBefore(model.actors, ",");
                break;
            case "2":
            case "3":
                actRaw = model.getTitle();
                break;
            default:
                return addGuessModel;
        }
        // The contains check kept duplicates of the answer out, so indexOf returns its only
        // position.
        addGuessModel.pos = txt.indexOf(actRaw);

        return addGuessModel;
    }


    /**
     * 读取asset目录下文件。
     *
     * @return content
     */
    public static String readAssetFile(String fileName) {
        // readLine strips line endings and lines are appended with no separator, so "a\nb" reads
        // as "ab". On any error, whatever was read so far is returned, possibly "".
        StringBuffer buffer = new StringBuffer();
        try (InputStreamReader reader = new InputStreamReader(App.getContext().getAssets().open(fileName));
             BufferedReader bufReader = new BufferedReader(reader)) {
            String line = "";
            while ((line = bufReader.readLine()) != null) {
                buffer.append(line);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return buffer.toString();
    }


}
