// Stand-in for the telpoo frame library's BaseModel, which no registry serves: the callback a task reports to.
package com.telpoo.frame.model;

public class BaseModel {
    public void onSuccess(int taskId, Object objModel, String msg) {
    }
}
