/*
 * Stand-in for the NetEase IM UIKit's custom attachment (IM service SDK, not served): a typed JSON payload,
 * {"type": t, "data": {...}}, packed and parsed by the subclass.
 */
package com.netease.yunxin.kit.corekit.im.custom;

import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;
import com.netease.yunxin.kit.corekit.im.model.AttachmentContent;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class CustomAttachment implements MsgAttachment, AttachmentContent {
    private final int type;

    protected CustomAttachment(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }

    protected abstract JSONObject packData();

    protected abstract void parseData(JSONObject data);

    @Override
    public String toJson(boolean send) {
        try {
            return new JSONObject().put("type", type).put("data", packData()).toString();
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Reads a packed payload back into this attachment. */
    public void fromJson(String json) {
        try {
            parseData(new JSONObject(json).optJSONObject("data"));
        } catch (JSONException e) {
            parseData(null);
        }
    }
}
