/*
 * Sets item style 2 on the common carousel adapter for style 104, after the superclass has stored
 * the items.
 */
package carouseladapter;

import com.dravator.basic.dao.model.response.news.CarouselData;

import java.util.List;

/** Style 104: image pages without titles. */
public class Style104CarouselAdapter<T extends CarouselData> extends CommonCarouselAdapter<T> {
    public Style104CarouselAdapter(List<T> data) {
        super(data);
        setItemStyle(2);
    }
}
