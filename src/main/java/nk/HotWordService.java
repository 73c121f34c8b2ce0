package nk;

import java.util.List;

import io.reactivex.Observable;
import retrofit2.http.POST;

/** The search box's hot words. */
public interface HotWordService {
    @POST("search/hotWords")
    Observable<List<String>> getHotWords();
}
