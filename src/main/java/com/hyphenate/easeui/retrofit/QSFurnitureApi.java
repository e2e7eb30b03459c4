package com.hyphenate.easeui.retrofit;

/**
 * EaseRetrofitHelper.getApi() 创建的接口，暂无请求
 */
public interface QSFurnitureApi {
}
