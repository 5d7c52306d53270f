package jzfd.uwenitbi.tzmue.entity;

/**
 * Posted when the mind-reading game starts over.
 */
public class RefreshCardEvent {
}
