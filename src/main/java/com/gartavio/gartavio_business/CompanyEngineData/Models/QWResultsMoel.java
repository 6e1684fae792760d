/*
 * Stores one flat record of text, whole-number, float and boolean values as a mutable bean. Every
 * private field has a public getter and setter that read or write that field directly, with no
 * checks, conversions or links between fields. No constructor is declared, so the implicit
 * no-argument one leaves String fields null, int and float fields 0 and canEdit false until a
 * setter runs. Callers may set fields in any order and read them back unchanged, so any
 * consistency between related fields is the caller's job.
 */
package com.gartavio.gartavio_business.CompanyEngineData.Models;

public class QWResultsMoel {

	/**
	 * No String field here has an initializer, so any value whose setter has not run reads back as
	 * null and callers must handle that.
	 */
	private String adviceNote;
	private String imageKey;
	private String auditState;
	/**
	 * auditStateStr, auditNote and auditStateName are separate from auditState: setAuditState
	 * writes only auditState, so a caller that changes the state must also set these if they are
	 * to match.
	 */
	private String auditStateStr;
	private String auditNote;
	private String auditStateName;
	private String auditTime;
	private String belongType;
	/**
	 * belongTypeStr is not derived from belongType; setBelongType leaves it untouched, so both
	 * must be set when either changes.
	 */
	private String belongTypeStr;
	private String brandName;
	private String brandUuid;
	/**
	 * canShare, like isShare further down, is held as text, not boolean, so it keeps whatever
	 * string the caller wrote and is null when unset, unlike canEdit, which defaults to false.
	 */
	private String canShare;
	private String categoryName;
	private String categoryUuid;
	/**
	 * classLength and classTime are primitive ints defaulting to 0, so an unset value cannot be
	 * told apart from an explicit 0.
	 */
	private int classLength;
	private int classTime;
	private String createOpeTime;
	private String createOper;
	/**
	 * delFlag is a plain int; this class never reads or acts on it, and the setter accepts any
	 * value, negatives included.
	 */
	private int delFlag;
	private String finishState;
	private int integral;
	/**
	 * markPrice, marketPrice and salePrice are ints and cannot hold fractions, while shopPrice
	 * below is a float; setting 12 here stores exactly 12, and no field is computed from another.
	 */
	private int markPrice;
	private int marketPrice;
	private String opeTime;
	private String oper;
	private String productName;
	private String productNo;
	private String productType;
	private int putCartNum;
	private int salePrice;
	/**
	 * shopPrice is a float, so a value such as 0.1f is stored as the nearest float and reads as
	 * 0.10000000149011612 once widened to double; exact decimal amounts may not survive the round
	 * trip.
	 */
	private float shopPrice;
	private String skuNo;
	private int soldNum;
	private String sortName;
	private String sortType;
	private String state;
	/**
	 * stateStr is independent of state; setState does not refresh it.
	 */
	private String stateStr;
	private String storeAuditState;
	/**
	 * storeAuditStateStr is independent of storeAuditState; each setter writes only its own field.
	 */
	private String storeAuditStateStr;
	private String storeName;
	private String storeUuid;
	private String tagName;
	private String templateUuid;
	private String userType;
	private String uuid;
	/**
	 * version is only stored: setVersion overwrites it as given, with no increment or comparison
	 * against the old value.
	 */
	private int version;
	private int customerCount;
	private String ownerName;
	private String generateType;
	private String isShare;
	private String multipleChoice;
	/**
	 * multipleChoiceScore, simpleQuestionScore and singleChoiceScore are ints kept next to their
	 * text fields; nothing here sums them or links them to the text, so setting
	 * multipleChoiceScore to 10 leaves multipleChoice unchanged.
	 */
	private int multipleChoiceScore;
	private String name;
	private String simpleQuestion;
	private int simpleQuestionScore;
	private String singleChoice;
	private int singleChoiceScore;
	private String auditor;
	/**
	 * canEdit is a primitive boolean, so it is false until setCanEdit(true) is called and can
	 * never be null.
	 */
	private boolean canEdit;
	private String storeAccountUuid;
	/**
	 * Getters hand back the stored reference; String is immutable, so a caller cannot change the
	 * stored value through the returned string.
	 */
	public String getImageKey() {
		return imageKey;
	}

	public void setImageKey(String imageKey) {
		this.imageKey = imageKey;
	}

	/**
	 * Setters store the argument as is, null and empty strings included, with no trimming or
	 * validation.
	 */
	public void setAdviceNote(String adviceNote){
		this.adviceNote = adviceNote;
	}
	public String getAdviceNote(){
		return this.adviceNote;
	}
	public void setAuditState(String auditState){
		this.auditState = auditState;
	}
	public String getAuditState(){
		return this.auditState;
	}
	public void setAuditStateStr(String auditStateStr){
		this.auditStateStr = auditStateStr;
	}
	public String getAuditStateStr(){
		return this.auditStateStr;
	}
	public void setBelongType(String belongType){
		this.belongType = belongType;
	}
	public String getBelongType(){
		return this.belongType;
	}
	public void setBelongTypeStr(String belongTypeStr){
		this.belongTypeStr = belongTypeStr;
	}
	public String getBelongTypeStr(){
		return this.belongTypeStr;
	}
	public void setBrandName(String brandName){
		this.brandName = brandName;
	}
	public String getBrandName(){
		return this.brandName;
	}
	public void setBrandUuid(String brandUuid){
		this.brandUuid = brandUuid;
	}
	public String getBrandUuid(){
		return this.brandUuid;
	}
	public void setCanShare(String canShare){
		this.canShare = canShare;
	}
	public String getCanShare(){
		return this.canShare;
	}
	public void setCategoryName(String categoryName){
		this.categoryName = categoryName;
	}
	public String getCategoryName(){
		return this.categoryName;
	}
	public void setCategoryUuid(String categoryUuid){
		this.categoryUuid = categoryUuid;
	}
	public String getCategoryUuid(){
		return this.categoryUuid;
	}
	public void setClassLength(int classLength){
		this.classLength = classLength;
	}
	public int getClassLength(){
		return this.classLength;
	}
	public void setClassTime(int classTime){
		this.classTime = classTime;
	}
	public int getClassTime(){
		return this.classTime;
	}
	public void setCreateOpeTime(String createOpeTime){
		this.createOpeTime = createOpeTime;
	}
	public String getCreateOpeTime(){
		return this.createOpeTime;
	}
	public void setCreateOper(String createOper){
		this.createOper = createOper;
	}
	public String getCreateOper(){
		return this.createOper;
	}
	public void setDelFlag(int delFlag){
		this.delFlag = delFlag;
	}
	public int getDelFlag(){
		return this.delFlag;
	}
	public void setFinishState(String finishState){
		this.finishState = finishState;
	}
	public String getFinishState(){
		return this.finishState;
	}
	public void setIntegral(int integral){
		this.integral = integral;
	}
	public int getIntegral(){
		return this.integral;
	}
	public void setMarkPrice(int markPrice){
		this.markPrice = markPrice;
	}
	public int getMarkPrice(){
		return this.markPrice;
	}
	public void setMarketPrice(int marketPrice){
		this.marketPrice = marketPrice;
	}
	public int getMarketPrice(){
		return this.marketPrice;
	}
	public void setOpeTime(String opeTime){
		this.opeTime = opeTime;
	}
	public String getOpeTime(){
		return this.opeTime;
	}
	public void setOper(String oper){
		this.oper = oper;
	}
	public String getOper(){
		return this.oper;
	}
	public void setProductName(String productName){
		this.productName = productName;
	}
	public String getProductName(){
		return this.productName;
	}
	public void setProductNo(String productNo){
		this.productNo = productNo;
	}
	public String getProductNo(){
		return this.productNo;
	}
	public void setProductType(String productType){
		this.productType = productType;
	}
	public String getProductType(){
		return this.productType;
	}
	public void setPutCartNum(int putCartNum){
		this.putCartNum = putCartNum;
	}
	public int getPutCartNum(){
		return this.putCartNum;
	}
	public void setSalePrice(int salePrice){
		this.salePrice = salePrice;
	}
	public int getSalePrice(){
		return this.salePrice;
	}
	/**
	 * setShopPrice accepts any float, including negative values, NaN and infinities, and stores it
	 * unchanged.
	 */
	public void setShopPrice(float shopPrice){
		this.shopPrice = shopPrice;
	}
	public float getShopPrice(){
		return this.shopPrice;
	}
	public void setSkuNo(String skuNo){
		this.skuNo = skuNo;
	}
	public String getSkuNo(){
		return this.skuNo;
	}
	public void setSoldNum(int soldNum){
		this.soldNum = soldNum;
	}
	public int getSoldNum(){
		return this.soldNum;
	}
	public void setSortName(String sortName){
		this.sortName = sortName;
	}
	public String getSortName(){
		return this.sortName;
	}
	public void setSortType(String sortType){
		this.sortType = sortType;
	}
	public String getSortType(){
		return this.sortType;
	}
	public void setState(String state){
		this.state = state;
	}
	public String getState(){
		return this.state;
	}
	public void setStateStr(String stateStr){
		this.stateStr = stateStr;
	}
	public String getStateStr(){
		return this.stateStr;
	}
	public void setStoreAuditState(String storeAuditState){
		this.storeAuditState = storeAuditState;
	}
	public String getStoreAuditState(){
		return this.storeAuditState;
	}
	public void setStoreAuditStateStr(String storeAuditStateStr){
		this.storeAuditStateStr = storeAuditStateStr;
	}
	public String getStoreAuditStateStr(){
		return this.storeAuditStateStr;
	}
	public void setStoreName(String storeName){
		this.storeName = storeName;
	}
	public String getStoreName(){
		return this.storeName;
	}
	public void setStoreUuid(String storeUuid){
		this.storeUuid = storeUuid;
	}
	public String getStoreUuid(){
		return this.storeUuid;
	}
	public void setTemplateUuid(String templateUuid){
		this.templateUuid = templateUuid;
	}
	public String getTemplateUuid(){
		return this.templateUuid;
	}
	public void setUserType(String userType){
		this.userType = userType;
	}
	public String getUserType(){
		return this.userType;
	}
	public void setUuid(String uuid){
		this.uuid = uuid;
	}
	public String getUuid(){
		return this.uuid;
	}
	/**
	 * Nothing here keeps version in step with other fields; a later setter call never changes it.
	 */
	public void setVersion(int version){
		this.version = version;
	}
	public int getVersion(){
		return this.version;
	}
	public int getCustomerCount() {
		return customerCount;
	}

	public void setCustomerCount(int customerCount) {
		this.customerCount = customerCount;
	}

	public String getTagName() {
		return tagName;
	}

	public void setTagName(String tagName) {
		this.tagName = tagName;
	}

	public String getAuditNote() {
		return auditNote;
	}

	public void setAuditNote(String auditNote) {
		this.auditNote = auditNote;
	}

	public String getAuditStateName() {
		return auditStateName;
	}

	public void setAuditStateName(String auditStateName) {
		this.auditStateName = auditStateName;
	}

	public String getAuditTime() {
		return auditTime;
	}

	public void setAuditTime(String auditTime) {
		this.auditTime = auditTime;
	}

	public String getAuditor() {
		return auditor;
	}

	public void setAuditor(String auditor) {
		this.auditor = auditor;
	}

	/**
	 * The is-prefix makes this the JavaBeans read method for the boolean property canEdit, paired
	 * with setCanEdit.
	 */
	public boolean isCanEdit() {
		return canEdit;
	}

	public void setCanEdit(boolean canEdit) {
		this.canEdit = canEdit;
	}

	public String getGenerateType() {
		return generateType;
	}

	public void setGenerateType(String generateType) {
		this.generateType = generateType;
	}

	/**
	 * Because this getter returns a String, not a boolean, bean introspection names the property
	 * isShare, not share.
	 */
	public String getIsShare() {
		return isShare;
	}

	public void setIsShare(String isShare) {
		this.isShare = isShare;
	}

	public String getMultipleChoice() {
		return multipleChoice;
	}

	public void setMultipleChoice(String multipleChoice) {
		this.multipleChoice = multipleChoice;
	}

	public int getMultipleChoiceScore() {
		return multipleChoiceScore;
	}

	public void setMultipleChoiceScore(int multipleChoiceScore) {
		this.multipleChoiceScore = multipleChoiceScore;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getOwnerName() {
		return ownerName;
	}

	public void setOwnerName(String ownerName) {
		this.ownerName = ownerName;
	}

	public String getSimpleQuestion() {
		return simpleQuestion;
	}

	public void setSimpleQuestion(String simpleQuestion) {
		this.simpleQuestion = simpleQuestion;
	}

	public int getSimpleQuestionScore() {
		return simpleQuestionScore;
	}

	public void setSimpleQuestionScore(int simpleQuestionScore) {
		this.simpleQuestionScore = simpleQuestionScore;
	}

	public String getSingleChoice() {
		return singleChoice;
	}

	public void setSingleChoice(String singleChoice) {
		this.singleChoice = singleChoice;
	}

	public int getSingleChoiceScore() {
		return singleChoiceScore;
	}

	public void setSingleChoiceScore(int singleChoiceScore) {
		this.singleChoiceScore = singleChoiceScore;
	}

	public String getStoreAccountUuid() {
		return storeAccountUuid;
	}

	public void setStoreAccountUuid(String storeAccountUuid) {
		this.storeAccountUuid = storeAccountUuid;
	}
}
