package com.gartavio.gartavio_business.UserEngineData.Models;

/**
 * 用户信息. No field of it is read.
 */
public class QWCustomerModel {
}
