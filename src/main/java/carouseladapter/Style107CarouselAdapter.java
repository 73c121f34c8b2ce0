/*
 * Sets item style 2 on the common carousel adapter for style 107, after the superclass has stored
 * the items.
 */
package carouseladapter;

import com.dravator.basic.dao.model.response.news.CarouselData;

import java.util.List;

/** Style 107: image pages without titles. */
public class Style107CarouselAdapter<T extends CarouselData> extends CommonCarouselAdapter<T> {
    public Style107CarouselAdapter(List<T> data) {
        super(data);
        setItemStyle(2);
    }
}
