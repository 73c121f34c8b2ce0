package com.dravator.basic.dao.model.events;

/** The user changed the text size (setting WORD_SIZE). */
public class ChangeTextSizeEvent {
}
