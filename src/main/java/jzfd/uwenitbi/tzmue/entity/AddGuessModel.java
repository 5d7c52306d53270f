/*
 * Holds one question's option texts; pos is the zero-based index of the correct option in options.
 */
package jzfd.uwenitbi.tzmue.entity;

import java.util.List;

/**
 * The options of one question and the index of the right one.
 */
public class AddGuessModel {
    public List<String> options;
    public int pos;
}
