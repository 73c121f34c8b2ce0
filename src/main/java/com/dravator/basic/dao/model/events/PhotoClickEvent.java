package com.dravator.basic.dao.model.events;

/** The photo of a photo page was tapped. */
public class PhotoClickEvent {
}
