package com.gartavio.gartavio_business.EnterEngineData.Models;

import com.gartavio.gartavio_business.Base.QWBaseResponse;

/**
 * 企业信息的返回体
 */
public class EnterResponse extends QWBaseResponse{
}
