/*
 * Supplies test data and helper steps for checking an invoice verification upload endpoint.
 * createReqParamsValidateData and createWorkFlowValidateData return row tables. Each row's leading
 * columns match the parameters of buildVerifyRequest, which turns one row into a JSON request
 * body. After a call, the assertVerify overloads check the outcome through phoenix4Util, either by
 * a REST query or by a database lookup keyed on the invoice number. The two update methods change
 * company and sensitive-word records through the mappers passed in. One Phoenix4Util instance is
 * shared by the row builders and the assertions.
 */
package ore.yiwan.seiya.phoenix4.verify;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import org.testng.Assert;
import org.yiwan.seiya.core.util.RandomUtils;
import org.yiwan.seiya.phoenix4.bss.app.entity.BssCompany;
import org.yiwan.seiya.phoenix4.bss.app.mapper.BssCompanyMapper;
import org.yiwan.seiya.phoenix4.purcfg.app.entity.PcfSenseWord;
import org.yiwan.seiya.phoenix4.purcfg.app.mapper.PcfSenseWordMapper;
import org.yiwan.seiya.phoenix4.test.Phoenix4Util;
import org.yiwan.seiya.phoenix4.test.RestObject;
import org.yiwan.seiya.phoenix4.test.SqlObject;
import org.yiwan.seiya.phoenix4.verify.app.entity.VryInvoice;
import org.yiwan.seiya.phoenix4.verify.app.model.ListInvoiceRequest;

public class UploadUsingPOSTTestCommon {
	/**
	 * Expected error responses share one shape: code -1 and a null result. Each message pairs with
	 * one validation rule that rows below target, so a change in server wording has to be mirrored
	 * here.
	 */
	String invoiceCodeInvalidMsg = "{\"code\":-1,\"message\":\"无效的发票代码\",\"result\":null }";
	String invoiceNoEmptyMsg = "{\"code\":-1,\"message\":\"发票号码为空\",\"result\":null }";
	String invoiceNoLengthInvalidMsg = "{\"code\":-1,\"message\":\"发票号码长度非法\",\"result\":null }";
	String invoiceNoInvalidMsg = "{\"code\":-1,\"message\":\"发票号码有误\",\"result\":null }";
	String paperDrewDateEmptyMsg = "{\"code\":-1,\"message\":\"开票日期为空\",\"result\":null }";
	String paperDrewDateLengthInvalidMsg = "{\"code\":-1,\"message\":\"开票日期长度非法\",\"result\":null }";
	/**
	 * Holds a %s placeholder that rows fill with String.format using the rejected date. For
	 * example, "12345678" yields a message whose text ends in ":12345678".
	 */
	String paperDrewDateInvalidMsg = "{\"code\":-1,\"message\":\"开票日期格式不为yyyyMMdd:%s\",\"result\":null }";
	String paperDrewDateNotCurrentDayMsg = "{\"code\":-1,\"message\":\"不能查验开票日期为当天的发票\",\"result\":null }";
	String checkCodeEmptyMsg = "{\"code\":-1,\"message\":\"校验码为空\",\"result\":null }";
	String checkCodeLengthInvalidMsg = "{\"code\":-1,\"message\":\"请输入校验码后6位\",\"result\":null }";
	String checkCodeInvalidMsg = "{\"code\":-1,\"message\":\"校验码必须为数字\",\"result\":null }";
	String amountWithoutTaxZeroMsg = "{\"code\":-1,\"message\":\"不含税金额为0\",\"result\":null }";
	String amountWithoutTaxLengthInvalidMsg = "{\"code\":-1,\"message\":\"不含税金额长度非法\",\"result\":null }";
	String verifyOrigInvalidMsg = "{\"code\":-1,\"message\":\"非法的请求来源\",\"result\":null }";
	
	String purchaserTaxNoInvalidMsg = "{\"code\":-1,\"message\":\"税号非法\",\"result\":null }";
	String purchaserTaxNoEmptyMsg = "{\"code\":-1,\"message\":\"税号不可为空\",\"result\":null }";
	
	String connetSystemMsg = "{\"code\":-1,\"message\":\"您还没有查验权限，请联系相关人员确认！\",\"result\":null}";
	/**
	 * Unlike the error messages, the success response carries code 1 and no result field.
	 */
	String verifySuccessMsg = "{\"code\":1,\"message\":\"成功\" }";
	
	/**
	 * Used by the row builders for the current date and for merging tables, and by both
	 * assertVerify overloads for waitForExpect.
	 */
	Phoenix4Util phoenix4Util = new Phoenix4Util();
	
	
    /**
     * Builds the request-validation table, grouped by the field under test. The fields before the
     * one under test hold valid values, and many later fields stay null, so each expected message
     * presumes the field under test is the one rejected. Rows flagged true pass some values as
     * Integer rather than String to check that numeric JSON values are accepted.
     */
    public Object[][] createReqParamsValidateData(String origin) {
    	// Base for distinct invoice numbers. Each row that uses invoiceNo++ takes the current
    	// value and then bumps it, so rows get consecutive numbers: a start of 12345678 gives
    	// 12345678, then 12345679, and so on.
    	int invoiceNo = RandomUtils.nextInt(10000000, 99999999);
		// 列：invoiceCode , invoiceNo , paperDrewDate , checkCode , amountWithoutTax , verifyOrig , purchaserTaxNo , expect , desc , success
		Object [][] obj1 = new Object[][] { 
			{ null , null , null , null , null , null , null , this.invoiceCodeInvalidMsg , "invoiceCode为null" , false , }, 
			{ "" , null , null , null , null , null , null , this.invoiceCodeInvalidMsg , "invoiceCode为空" , false , }, 
			{ "12345678901" , null , null , null , null , null , null , this.invoiceCodeInvalidMsg , "invoiceCode为11位数字" , false , }, 
			{ "1234567890123" , null , null , null , null , null , null , this.invoiceCodeInvalidMsg , "invoiceCode为13位数字" , false , }, 
			{ "aBc" , null , null , null , null , null , null , this.invoiceCodeInvalidMsg , "invoiceCode为英文" , false , }, 
			{ "!@#$$" , null , null , null , null , null , null , this.invoiceCodeInvalidMsg , "invoiceCode为特殊字符" , false , }, 
			{ "你好" , null , null , null , null , null , null , this.invoiceCodeInvalidMsg , "invoiceCode为中文" , false , }, 
			{ "你好$$aBc" , null , null , null , null , null , null , this.invoiceCodeInvalidMsg , "invoiceCode为英文，特殊字符，中文组合" , false , }, 
			{ -804814710 , String.valueOf(invoiceNo++) , "20190721" , "949675" , "-0.1234567" , 1 , null , this.invoiceCodeInvalidMsg , "invoiceCode为Interger类型" , false , }, 
			
			{ "032001700212" , null , "20190721" , "949675" , null , 1 , null , this.invoiceNoEmptyMsg , "invoiceNo为null" , false , }, 
			{ "032001700212" , "" , "20190721" , "949675" , null , 2 , null , this.invoiceNoEmptyMsg , "invoiceNo为空" , false , }, 
			{ "032001700212" , "2123456" , "20190721" , "949675" , null , 3 , null , this.invoiceNoLengthInvalidMsg , "invoiceNo为7位数字" , false , }, 
			{ "032001700212" , "212345678" , "20190721" , "949675" , null , 4 , null , this.invoiceNoLengthInvalidMsg , "invoiceNo为9位数字" , false , }, 
			{ "032001700212" , "aBcdefgh" , "20190721" , "949675" , null , 5 , null , this.invoiceNoInvalidMsg , "invoiceNo为英文" , false , }, 
			{ "032001700212" , "!@#￥$%&*" , "20190721" , "949675" , null , 6 , null , this.invoiceNoInvalidMsg , "invoiceNo为特殊字符" , false , }, 
			{ "032001700212" , "你好你好你好你好" , "20190721" , "949675" , null , 7 , null , this.invoiceNoInvalidMsg , "invoiceNo为中文" , false , }, 
			{ "032001700212" , "你好~$aBcd" , "20190721" , "949675" , null , 8 , null , this.invoiceNoInvalidMsg , "invoiceNo为英文，特殊字符，中文组合" , false , }, 
			
			{ "032001700212" , String.valueOf(invoiceNo++) , null , "949675" , null , 1 , null , this.paperDrewDateEmptyMsg , "paperDrewDate为null" , false , }, 
			{ "032001700212" , String.valueOf(invoiceNo++) , "" , "949675" , null , 1 , null , this.paperDrewDateEmptyMsg , "paperDrewDate为空" , false , }, 
			{ "032001700212" , String.valueOf(invoiceNo++) , "12345678" , "949675" , null , 1 , null , String.format(this.paperDrewDateInvalidMsg , "12345678") , "paperDrewDate为数字" , false , }, 
			{ "032001700212" , String.valueOf(invoiceNo++) , "aBcdefgh" , "949675" , null , 1 , null , String.format(this.paperDrewDateInvalidMsg , "aBcdefgh") , "paperDrewDate为英文" , false , }, 
			{ "032001700212" , String.valueOf(invoiceNo++) , "!@#$*&!@" , "949675" , null , 1 , null , String.format(this.paperDrewDateInvalidMsg , "!@#$*&!@") , "paperDrewDate为特殊字符" , false , }, 
			{ "032001700212" , String.valueOf(invoiceNo++) , "你好你好你好你好" , "949675" , null , 1 , null , String.format(this.paperDrewDateInvalidMsg , "你好你好你好你好") , "paperDrewDate为中文" , false , }, 
			{ "032001700212" , String.valueOf(invoiceNo++) , "2019072112" , "949675" , null , 1 , null , this.paperDrewDateLengthInvalidMsg , "paperDrewDate为YYMMDDHH" , false , }, 
			{ "032001700212" , String.valueOf(invoiceNo++) , "201907211222" , "949675" , null , 1 , null , this.paperDrewDateLengthInvalidMsg , "paperDrewDate为YYMMDDHHmm" , false , }, 
			{ "032001700212" , String.valueOf(invoiceNo++) , "20190721122233" , "949675" , null , 1 , null , this.paperDrewDateLengthInvalidMsg , "paperDrewDate为YYMMDDHHmmss" , false , }, 
			{ "032001700212" , String.valueOf(invoiceNo++) , "20190231" , "949675" , null , 1 , null , String.format(this.paperDrewDateInvalidMsg , "20190231") , "paperDrewDate为20190231" , false , }, 
			{ "032001700212" , String.valueOf(invoiceNo++) , phoenix4Util.getCurrentDate() , "949675" , null , 1 , null , this.paperDrewDateNotCurrentDayMsg , "paperDrewDate为当天" , false , }, 
			
			{ "032001700212" , String.valueOf(invoiceNo++) , "20190721" , null , null , 1 , null , this.checkCodeEmptyMsg , "checkCode为null" , false , }, 
			{ "032001700212" , String.valueOf(invoiceNo++) , "20190721" , "" , null , 1 , null , this.checkCodeEmptyMsg , "checkCode为空" , false , }, 
			{ "032001700212" , String.valueOf(invoiceNo++) , "20190721" , "12345" , null , 1 , null , this.checkCodeLengthInvalidMsg , "checkCode为5位数字" , false , }, 
			{ "032001700212" , String.valueOf(invoiceNo++) , "20190721" , "1234567" , null , 1 , null , this.checkCodeLengthInvalidMsg , "checkCode为7位数字" , false , }, 
			{ "032001700212" , String.valueOf(invoiceNo++) , "20190721" , "aBcdef" , null , 1 , null , this.checkCodeInvalidMsg , "checkCode为英文" , false , }, 
			{ "032001700212" , String.valueOf(invoiceNo++) , "20190721" , "!@#$%^" , null , 1 , null , this.checkCodeInvalidMsg , "checkCode为特殊字符" , false , }, 
			{ "032001700212" , String.valueOf(invoiceNo++) , "20190721" , "你好你好你好" , null , 1 , null , this.checkCodeInvalidMsg , "checkCode为中文" , false , }, 
			{ "032001700212" , String.valueOf(invoiceNo++) , "20190721" , "12你好!@" , null , 1 , null , this.checkCodeInvalidMsg , "checkCode为英文，特殊字符，中文组合" , false , }, 
			
			{ "1100182130" , String.valueOf(invoiceNo++) , "20190721" , "123456" , null , 1 , null , this.amountWithoutTaxZeroMsg , "amountWithoutTax为null" , false , }, 
			{ "1100182130" , String.valueOf(invoiceNo++) , "20190721" , "123456" , "1234567890123" , 1 , null , this.amountWithoutTaxLengthInvalidMsg , "amountWithoutTax为13位正整数" , false , }, 
			{ "1100182130" , String.valueOf(invoiceNo++) , "20190721" , "123456" , "0.1234567" , 1 , null , this.amountWithoutTaxLengthInvalidMsg , "amountWithoutTax为正的7位小数" , false , }, 
			{ "1100182130" , String.valueOf(invoiceNo++) , "20190721" , "123456" , "-1234567890123" , 1 , null , this.amountWithoutTaxLengthInvalidMsg , "amountWithoutTax为13位负整数" , false , }, 
			{ "1100182130" , String.valueOf(invoiceNo++) , "20190721" , "123456" , "-0.1234567" , 1 , null , this.amountWithoutTaxLengthInvalidMsg , "amountWithoutTax为负的7位小数" , false , }, 
			{ "1100182130" , String.valueOf(invoiceNo++) , "20190721" , "123456" , "1234567890123.123456" , 1 , null , this.amountWithoutTaxLengthInvalidMsg , "amountWithoutTax为13位正整数+6位小数" , false , }, 
			{ "1100182130" , String.valueOf(invoiceNo++) , "20190721" , "123456" , "1234567890123.1234567" , 1 , null , this.amountWithoutTaxLengthInvalidMsg , "amountWithoutTax为13位正整数+7位小数" , false , }, 
			{ "1100182130" , String.valueOf(invoiceNo++) , "20190721" , "123456" , "12345678901.1234567" , 1 , null , this.amountWithoutTaxLengthInvalidMsg , "amountWithoutTax为11位正整数+7位小数" , false , }, 
			{ "1100182130" , String.valueOf(invoiceNo++) , "20190721" , "123456" , "-1234567890123.123456" , 1 , null , this.amountWithoutTaxLengthInvalidMsg , "amountWithoutTax为13位负整数+6位小数" , false , }, 
			{ "1100182130" , String.valueOf(invoiceNo++) , "20190721" , "123456" , "-1234567890123.1234567" , 1 , null , this.amountWithoutTaxLengthInvalidMsg , "amountWithoutTax为13位负整数+7位小数" , false , }, 
			{ "1100182130" , String.valueOf(invoiceNo++) , "20190721" , "123456" , "-12345678901.1234567" , 1 , null , this.amountWithoutTaxLengthInvalidMsg , "amountWithoutTax为11位负整数+7位小数" , false , }, 
			
			{ "032001700212" , String.valueOf(invoiceNo++) , "20190721" , "949675" , "1234567890123" , 1 , null , this.amountWithoutTaxLengthInvalidMsg , "普票校验amountWithoutTax字段" , false , }, 
			{ "032001700212" , String.valueOf(invoiceNo++) , "20190721" , "949675" , "-1234567890123" , 2 , null , this.amountWithoutTaxLengthInvalidMsg , "普票校验amountWithoutTax字段" , false , }, 
			{ "032001700212" , String.valueOf(invoiceNo++) , "20190721" , "949675" , "0.1234567" , 4 , null , this.amountWithoutTaxLengthInvalidMsg , "普票校验amountWithoutTax字段" , false , }, 
			{ "032001700212" , String.valueOf(invoiceNo++) , "20190721" , "949675" , "-0.1234567" , 1 , null , this.amountWithoutTaxLengthInvalidMsg , "普票校验amountWithoutTax字段" , false , }, 
			
			{ "032001700212" , String.valueOf(invoiceNo++) , "20181111" , "672931" , "123456789012" , 1 , null , this.verifySuccessMsg , "purchaserTaxNo为null" , true , }, 
			{ "032001700212" , String.valueOf(invoiceNo++) , "20181111" , "672931" , "123456789012" ,  2 , "" , this.verifySuccessMsg , "purchaserTaxNo为空" , true , }, 
			{ "1100182130"   , String.valueOf(invoiceNo++) , "20181111" , "672931" , "123456789012" ,  4 , null , this.verifySuccessMsg , "purchaserTaxNo为null" , true , }, 
			{ "1100182130"   , String.valueOf(invoiceNo++) , "20181111" , "672931" , "123456789012" ,  1 , "" , this.verifySuccessMsg , "purchaserTaxNo为空" , true , }, 
			{ "032001700212" , String.valueOf(invoiceNo++) , "20190721" , "949675" , "123456789012" , 1 , null , this.verifySuccessMsg , "普票校验amountWithoutTax字段，且amountWithoutTax字段合法" , true , }, 
			{ "032001700212" , String.valueOf(invoiceNo++) , "20190721" , "949675" , "-123456789012" , 2 , null , this.verifySuccessMsg , "普票校验amountWithoutTax字段，且amountWithoutTax字段合法" , true , }, 
			{ "032001700212" , String.valueOf(invoiceNo++) , "20190721" , "949675" , "0.123456" , 3 , null , this.verifySuccessMsg , "普票校验amountWithoutTax字段，且amountWithoutTax字段合法" , true , }, 
			{ "032001700212" , String.valueOf(invoiceNo++) , "20190721" , "949675" , "-0.123456" , 4 , null , this.verifySuccessMsg , "普票校验amountWithoutTax字段，且amountWithoutTax字段合法" , true , }, 
			{ "032001700212" , invoiceNo++ , "20190721" , "949675" , null , 5 , null , this.verifySuccessMsg , "invoiceNo为Interger类型" , true , }, 
			{ "032001700212" , String.valueOf(invoiceNo++) , 20190721 , "949675" , null , 6 , null , this.verifySuccessMsg , "paperDrewDate为Interger类型" , true , }, 
			{ "032001700212" , String.valueOf(invoiceNo++) , "20190721" , 123456 , null , 7 , null , this.verifySuccessMsg , "checkCode为Interger类型" , true , }, 
			{ "032001700212" , String.valueOf(invoiceNo++) , "20190721" , 123456 , null , 8 , null , this.verifySuccessMsg , "checkCode为Interger类型" , true , }, 
			{ "1100182130" , String.valueOf(invoiceNo++) , "20190721" , "94967578" , "123456789012" , 1 , null , this.verifySuccessMsg , "专票不校验checkCode字段" , true , }, 
			{ "1100182130" , invoiceNo++ , "20190721" , "94967578" , "123456789012" , 2 , null , this.verifySuccessMsg , "invoiceNo为Interger类型" , true , }, 
			{ "1100182130" , String.valueOf(invoiceNo++) , 20190721 , "94967578" , "123456789012" , 3 , null , this.verifySuccessMsg , "paperDrewDate为Interger类型" , true , }, 
			{ "1100182130" , String.valueOf(invoiceNo++) , "20190721" , "123456" , 12345678 , 4 , null , this.verifySuccessMsg , "amountWithoutTax为正Interger类型" , true , }, 
			{ "1100182130" , String.valueOf(invoiceNo++) , "20190721" , "123456" , -12345678, 5 , null , this.verifySuccessMsg , "amountWithoutTax为负Interger类型" , true , }, 
			{ "1100182130" , String.valueOf(invoiceNo++) , "20190721" , "123456" , -12345678 , 6 , null , this.verifySuccessMsg , "amountWithoutTax为负Interger类型" , true , }, 
			{ "1100182130" , String.valueOf(invoiceNo++) , "20190721" , "123456" , -12345678 , 7 , null , this.verifySuccessMsg , "amountWithoutTax为负Interger类型" , true , }, 
			{ "1100182130" , String.valueOf(invoiceNo++) , "20190721" , "123456" , -12345678, 8 , null , this.verifySuccessMsg , "amountWithoutTax为负Interger类型" , true , }, 
		};
		
		// Rows with an out-of-range or string verifyOrig. They are kept in a separate table
		// because they are appended only for the "verify-app" origin.
		Object [][] obj2 = new Object[][] {
			{ "032001700212" , String.valueOf(invoiceNo++) , "20190721" , "123456" , "123456789012" , 9 , null , this.verifyOrigInvalidMsg , "verifyOrig为9" , false , }, 
			{ "032001700212" , String.valueOf(invoiceNo++) , "20190721" , "123456" , "123456789012" , 12345 , null , this.verifyOrigInvalidMsg , "verifyOrig为12345" , false , }, 
			{ "032001700212" , String.valueOf(invoiceNo++) , "20190721" , "123456" , "123456789012" , "9" , null , this.verifyOrigInvalidMsg , "verifyOrig为字符串" , false , }, 
		};
		// The literal-first equals handles a null origin. Any origin other than "verify-app"
		// returns obj1 alone.
		if ("verify-app".equals(origin)) {
			return phoenix4Util.merge(obj1 , obj2);
		}
    	return obj1;
    }
    
    /**
     * Fixed workflow rows with these columns: invoice code, number, date, an empty check code,
     * amount, a tax number or a word, a label naming the case, the expected response and the
     * success flag. The label "购方名称不一致" matches a branch of updateWorkFlowCompanyData. Invoice
     * numbers here are fixed, not random.
     */
    public Object[][] createWorkFlowValidateData() {
    	return new Object[][] {
    		{"1100182130" , "18372006" , "20180905" , "" , "85344.83" , "9111000072261280XB" , "购方名称不一致" , this.verifySuccessMsg , true },
    		{"1100182130" , "27442408" , "20180904" , "" , "83437.14" , "品" , "发票明细有敏感词" , this.verifySuccessMsg , true },
    		{"1100182130" , "36709696" , "20180908" , "" , "85344.83" , "9111000072261280XB" , "购方名称不一致" , this.verifySuccessMsg , true },  
    	};
    }
    
    /**
     * Copies the first seven arguments into a fastjson object under the field names the endpoint
     * reads. The parameter list follows the ten-column row layout of createReqParamsValidateData,
     * so a whole row can be passed in order.
     */
    public JSONObject buildVerifyRequest(
    		Object invoiceCode , Object invoiceNo , Object paperDrewDate , Object checkCode , Object amountWithoutTax , 
    		Object verifyOrig , Object purchaserTaxNo, String expect , String desc , boolean success) {
    	JSONObject verifyRequest = new JSONObject();
    	// Values keep their Java type. An Integer argument therefore serializes as a JSON number
    	// and a String as a JSON string, which is the only difference between the Integer-type
    	// rows and the string rows.
    	verifyRequest.put("invoiceCode", invoiceCode);
    	verifyRequest.put("invoiceNo", invoiceNo);
    	verifyRequest.put("paperDrewDate", paperDrewDate);
    	verifyRequest.put("checkCode", checkCode);
    	verifyRequest.put("amountWithoutTax", amountWithoutTax);
    	verifyRequest.put("verifyOrig", verifyOrig);
    	verifyRequest.put("purchaserTaxNo", purchaserTaxNo);
    	// fastjson's toJSONString leaves out null values by default, so the logged body shows only
    	// the fields the row set.
    	System.out.println(JSON.toJSONString(verifyRequest));
    	return verifyRequest;
    }
    
    /**
     * The request must be a ListInvoiceRequest; any other type throws ClassCastException at the
     * cast. The invoice number is read from its invoice criteria.
     */
    public void assertVerify(boolean success , RestObject restObject , int waitCount) {
		String invoiceNo = ((ListInvoiceRequest)restObject.getRequest()).getInvoiceCriteria().getInvoiceNo();
    	if (invoiceNo != null && !"".equals(invoiceNo)) { //发票号码为空时跳过校验
			// waitCount is handed to waitForExpect. The string form of the returned value is then
			// compared: "1" for an expected success and "0" otherwise.
			Object actual = phoenix4Util.waitForExpect(restObject, waitCount);
    		if (success) {
    			Assert.assertEquals(actual.toString(), "1");
    		} else {
    			Assert.assertEquals(actual.toString(), "0");
    		}
    	}
    }
    
    /**
     * Database counterpart of the REST check. It reads the invoice number from the VryInvoice base
     * entity and skips every check when that number is null or empty.
     */
    public void assertVerify(boolean success , SqlObject sqlObject , int waitCount) {
		String invoiceNo = ((VryInvoice)sqlObject.getBaseEntity()).getInvoiceNo();
    	if (invoiceNo != null && !"".equals(invoiceNo)) {
    		// The lookup described by sqlObject is retried through waitForExpect with the given
    		// waitCount before its result is judged.
    		Object actual = phoenix4Util.waitForExpect(sqlObject , waitCount);
    		// A successful case must find a record (non-null), and a failed case must find none
    		// (null).
    		if (success) {
    			Assert.assertNotNull(actual);
    		} else {
    			Assert.assertNull(actual);
    		}
    	}
    }
    
    /**
     * Looks up the company by tax number, then alters the fields named by the type label by
     * appending "123456". For example, a company name "ABC" is stored as "ABC123456". Returns the
     * row as read before the update, so it holds the original values.
     */
    public BssCompany updateWorkFlowCompanyData(BssCompanyMapper bssCompanyMapper , String type , String taxNum) {
    	BssCompany bssCompany = new BssCompany();
    	// The probe object used for the lookup is reused below as the update object, so whatever
    	// the tax-number setter left on it goes into the update as well.
    	BssCompany bssCompanyOriginalData = bssCompanyMapper.selectOne(bssCompany.withTaxNum(taxNum));
    	if ("购方名称不一致".equals(type)) {
    		// Each changing branch copies companyId from the original row; that id is the key
    		// updateByPrimaryKeySelective uses. A selective update writes only the non-null
    		// fields, so the untouched columns keep their stored values.
    		bssCompany.withCompanyName(bssCompanyOriginalData.getCompanyName() + "123456").withCompanyId(bssCompanyOriginalData.getCompanyId());
    	} else if ("地址不一致".equals(type)) {
    		bssCompany.withRegistLocationAddr(bssCompanyOriginalData.getRegistLocationAddr() + "123456").withCompanyId(bssCompanyOriginalData.getCompanyId());
    	} else if ("电话不一致".equals(type)) {
    		bssCompany.withManagerPhone(bssCompanyOriginalData.getManagerPhone() + "123456").withCompanyId(bssCompanyOriginalData.getCompanyId());
    	} else if ("银行不一致".equals(type)) {
    		bssCompany.withBankName(bssCompanyOriginalData.getBankName() + "123456").withCompanyId(bssCompanyOriginalData.getCompanyId());
    	} else if ("购方名称、电话，银行不一致".equals(type)) {
    		// The combined label changes three fields in one update: name, manager phone and bank
    		// name. Each gets the same suffix as in the single-field branches.
    		bssCompany.withCompanyName(bssCompanyOriginalData.getCompanyName() + "123456").withManagerPhone(bssCompanyOriginalData.getManagerPhone() + "123456").withBankName(bssCompanyOriginalData.getBankName() + "123456").withCompanyId(bssCompanyOriginalData.getCompanyId());
    	} else if ("购方名称，地址不一致".equals(type)) {
    		bssCompany.withCompanyName(bssCompanyOriginalData.getCompanyName() + "123456").withRegistLocationAddr(bssCompanyOriginalData.getRegistLocationAddr() + "123456").withCompanyId(bssCompanyOriginalData.getCompanyId());
    	} else if ("销方是黑名单企业".equals(type)) {
    		//不修改公司信息
    	}
    	// Runs for every label, including ones that match no branch. In those cases it is given
    	// only what the probe object already holds.
    	bssCompanyMapper.updateByPrimaryKeySelective(bssCompany);
    	return bssCompanyOriginalData;
    }
    
    /**
     * groupId must parse as a long, or NumberFormatException is thrown. The action "add" writes
     * the word through replace. Any other action deletes it.
     */
    public void updateWorkFlowSenseWordData(PcfSenseWordMapper pcfSenseWordMapper , String senseWord , String groupId , String action) {
    	PcfSenseWord pcfSenseWord= new PcfSenseWord();
    	pcfSenseWord.setGroupId(Long.parseLong(groupId));
    	pcfSenseWord.setSenseWord(senseWord);
    	// Status 1 is set for both actions, so a delete also carries status, group id and word.
    	pcfSenseWord.setStatus(Byte.parseByte("1"));
    	if ("add".equals(action)) {
    		// Creator id, creator name and remark are filled in only when adding, just before
    		// replace is called.
    		pcfSenseWord.setCreateUserName("auto");
        	pcfSenseWord.setCreateUserId(1111L);
        	pcfSenseWord.setRemark("auto");
        	pcfSenseWordMapper.replace(pcfSenseWord);
    	} else {
    		pcfSenseWordMapper.delete(pcfSenseWord);
    	}
    }
}
