package com.dravator.basic.dao.model.response.news;

/** An item that a header carousel shows: image, title, optional video. */
public interface CarouselData {
    String getCarouselTitle();

    String getCarouselImg();

    String getCarouselVideo();

    boolean isNotShowCarouseTitle();
}
