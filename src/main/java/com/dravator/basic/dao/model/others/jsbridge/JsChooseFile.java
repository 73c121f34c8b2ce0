package com.dravator.basic.dao.model.others.jsbridge;

import com.dravator.basic.common.http.bean.JsMediaFile;

import java.util.List;

/** The answer to a page's file choice. */
public class JsChooseFile {
    public List<JsMediaFile> files;

    public JsChooseFile(List<JsMediaFile> files) {
        this.files = files;
    }
}
