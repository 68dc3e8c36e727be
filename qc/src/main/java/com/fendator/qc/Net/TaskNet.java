/*
 * Runs one settings request as an AsyncTask. Build it with a model and a task type, add parameters
 * with setTaskParram, then call exe once, since an AsyncTask runs only once. doInBackground picks
 * the request by task type and reads the BaseObject stored under "parram", so that entry must be
 * set before exe. onPostExecute hands only a CODE_SUCCESS result to model.onSuccess. A server
 * error, a null result or an unknown task type ends with no callback.
 */
package com.fendator.qc.Net;

import android.content.Context;
import android.os.AsyncTask;

import com.telpoo.frame.model.BaseModel;
import com.telpoo.frame.object.BaseObject;

import java.util.HashMap;

public class TaskNet extends AsyncTask<Void, Void, NetData> {
    private final BaseModel model;
    private final int taskType;
    private final Context context;
    private final HashMap<String, Object> taskParrams = new HashMap<>();

    public TaskNet(BaseModel model, int taskType, Context context) {
        this.model = model;
        this.taskType = taskType;
        this.context = context;
    }

    public void setTaskParram(String key, Object value) {
        taskParrams.put(key, value);
    }

    /** Runs the request off the main thread; the model hears of it on the main thread when it succeeds. */
    public void exe() {
        execute();
    }

    @Override
    protected NetData doInBackground(Void... voids) {
        switch (taskType) {
            case TaskType.TASK_GET_SETING:
                return NetSupport.getActionSetting((BaseObject) taskParrams.get("parram"), context);
            default:
                return null;
        }
    }

    @Override
    protected void onPostExecute(NetData netData) {
        if (netData != null && netData.getcode() == NetData.CODE_SUCCESS) {
            model.onSuccess(taskType, netData, null);
        }
    }
}
