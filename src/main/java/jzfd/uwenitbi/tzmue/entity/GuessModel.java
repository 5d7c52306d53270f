/*
 * Bundles one question: the source DataModel, an image string, the AddGuessModel holding options
 * and the right index, and the shown title and tip. The constructor fills the public fields in
 * argument order.
 */
package jzfd.uwenitbi.tzmue.entity;

/**
 * One question: title is the text shown, answer the tip, mAddGuessModel its options.
 */
public class GuessModel {
    public DataModel model;
    public String img;
    public AddGuessModel mAddGuessModel;
    public String title;
    public String answer;

    public GuessModel(DataModel model, String img, AddGuessModel mAddGuessModel, String title, String answer) {
        this.model = model;
        this.img = img;
        this.mAddGuessModel = mAddGuessModel;
        this.title = title;
        this.answer = answer;
    }
}
