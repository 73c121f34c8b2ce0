package newsapi;

import com.dravator.basic.dao.model.response.ChannelBean;

import io.reactivex.Observable;
import retrofit2.http.GET;
import retrofit2.http.Url;

/** A channel's published description (a JSON file of the media site). */
public interface ChannelApi {
    @GET
    Observable<ChannelBean> getChannelJson(@Url String url);
}
