package com.gartavio.gartavio_business.HomeEngineData.Models;

/**
 * Sub-category entry of a search reply. No field of it is read.
 */
public class QWubCateMode {
}
