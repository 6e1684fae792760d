package com.gartavio.gartavio_business.UserEngineData.Models;

/**
 * Unread counts. No field of it is read.
 */
public class QWCountMsgModel {
}
