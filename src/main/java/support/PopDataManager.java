package support;

import com.dravator.basic.dao.model.response.news.PopDataBean;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** The floating ads of each channel, as the channel pages' loads hand them in. */
public final class PopDataManager {
    private static final PopDataManager INSTANCE = new PopDataManager();
    private final Map<String, List<PopDataBean>> pops = new HashMap<>();

    public static PopDataManager getInstance() {
        return INSTANCE;
    }

    public void setPopList(String channelId, List<PopDataBean> list) {
        pops.put(channelId, list);
    }

    public List<PopDataBean> getPopList(String channelId) {
        return pops.get(channelId);
    }
}
