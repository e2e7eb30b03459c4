package cn.fraudmetrix.octopus.aspirit.bean;

/**
 * Stand-in for the Taobao/JD authorisation SDK's (cn.fraudmetrix.octopus) task parameters: the
 * person a channel task is started for.
 */
public class OctopusParam {
    public String identityCode;
    public String mobile;
    public String realName;
}
