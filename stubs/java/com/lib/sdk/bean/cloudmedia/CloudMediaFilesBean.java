// Stands in for the camera SDK's cloud search result (com.lib.sdk.bean.cloudmedia.CloudMediaFilesBean):
// {"VideoArray":[{"StartTime":"yyyy-MM-dd HH:mm:ss","StopTime":…}]}, appended page by page.
package com.lib.sdk.bean.cloudmedia;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

public class CloudMediaFilesBean {
    public int chnId;
    private final Calendar searchCalendar;
    private final List<CloudMediaFileInfoBean> fileList = new ArrayList<>();

    public CloudMediaFilesBean(Calendar searchCalendar) {
        this.searchCalendar = searchCalendar;
    }

    public void clearData() {
        fileList.clear();
    }

    public boolean parseJson(String json) {
        try {
            JSONArray files = JSON.parseObject(json).getJSONArray("VideoArray");
            if (files == null || files.isEmpty()) return false;
            SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH);
            for (int i = 0; i < files.size(); i++) {
                JSONObject o = files.getJSONObject(i);
                Calendar start = Calendar.getInstance(), stop = Calendar.getInstance();
                start.setTime(f.parse(o.getString("StartTime")));
                stop.setTime(f.parse(o.getString("StopTime")));
                fileList.add(new CloudMediaFileInfoBean(start, stop));
            }
            return true;
        } catch (RuntimeException | ParseException e) {
            return false;
        }
    }

    public List<CloudMediaFileInfoBean> getFileList() {
        return fileList;
    }

    public int getFileNum() {
        return fileList.size();
    }

    public Calendar getSearchCalendar() {
        return searchCalendar;
    }
}
