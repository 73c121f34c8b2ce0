package com.dravator.basic.dao.model.response.practice;

import com.dravator.basic.common.base.CommonResponse;

import java.util.List;

/** The programme now on air of each asked radio or TV channel. */
public class NewsLiveProgramResponse extends CommonResponse {
    private List<Program> list;

    public List<Program> getList() {
        return list;
    }

    public static class Program {
        private String channelId;
        private String liveProgramName;

        public String getChannelId() {
            return channelId;
        }

        public String getLiveProgramName() {
            return liveProgramName;
        }
    }
}
