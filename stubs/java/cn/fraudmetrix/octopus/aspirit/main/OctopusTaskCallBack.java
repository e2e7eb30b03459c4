package cn.fraudmetrix.octopus.aspirit.main;

/**
 * Stand-in for the Taobao/JD authorisation SDK's (cn.fraudmetrix.octopus) task callback: code 0
 * and the task id when the task was started, an error code and null otherwise.
 */
public interface OctopusTaskCallBack {
    void onCallBack(int code, String taskId);
}
