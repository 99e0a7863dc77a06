package ore.yiwan.seiya.phoenix4.verify;

import static org.testng.Assert.assertThrows;

import org.apache.ibatis.session.SqlSession;
import org.testng.annotations.Test;
import org.yiwan.seiya.phoenix4.test.RestObject;
import org.yiwan.seiya.phoenix4.verify.app.entity.VryInvoice;
import org.yiwan.seiya.phoenix4.verify.app.mapper.VryInvoiceMapper;
import org.yiwan.seiya.phoenix4.verify.app.model.ListInvoiceRequest;
import org.yiwan.seiya.phoenix4.verify.stub.VerifyServiceStub;

public class AssertVerifyRestTest {
	UploadUsingPOSTTestCommon common = new UploadUsingPOSTTestCommon();

	@Test
	public void assertVerifyByRestFollowsTheStoredInvoice() throws Exception {
		VerifyServiceStub stub = new VerifyServiceStub(Integer.getInteger("verify.port", 18080), TestDatabase.dataSource());
		try (SqlSession session = TestDatabase.open().openSession(true)) {
			VryInvoiceMapper vryInvoiceMapper = session.getMapper(VryInvoiceMapper.class);
			String stored = UploadUsingPOSTTestCommonTest.uniqueNumber();
			String absent = UploadUsingPOSTTestCommonTest.uniqueNumber();
			vryInvoiceMapper.insert(new VryInvoice().withInvoiceNo(stored));
			common.assertVerify(true, list(stub.listUrl(), stored, "1"), 1);
			assertThrows(AssertionError.class, () -> common.assertVerify(false, list(stub.listUrl(), stored, "0"), 1));
			common.assertVerify(false, list(stub.listUrl(), absent, "0"), 1);
			assertThrows(AssertionError.class, () -> common.assertVerify(true, list(stub.listUrl(), absent, "1"), 1));
			// Nothing listens on port 1: a request would throw.
			common.assertVerify(true, list("http://localhost:1" + VerifyServiceStub.LIST_PATH, "", "1"), 1);
			vryInvoiceMapper.delete(new VryInvoice().withInvoiceNo(stored));
		} finally {
			stub.stop();
		}
	}

	/**
	 * The count at $.result is compared with expect as a string, so "1" matches a count of 1.
	 */
	static RestObject list(String url, String invoiceNo, String expect) {
		ListInvoiceRequest request = new ListInvoiceRequest();
		request.setInvoiceCriteria(new ListInvoiceRequest.InvoiceCriteria());
		request.getInvoiceCriteria().setInvoiceNo(invoiceNo);
		return new RestObject(request, url, "$.result", expect);
	}
}
