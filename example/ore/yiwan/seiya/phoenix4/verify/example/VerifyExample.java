package ore.yiwan.seiya.phoenix4.verify.example;

import org.apache.ibatis.session.SqlSession;
import org.yiwan.seiya.phoenix4.bss.app.entity.BssCompany;
import org.yiwan.seiya.phoenix4.bss.app.mapper.BssCompanyMapper;
import org.yiwan.seiya.phoenix4.purcfg.app.entity.PcfSenseWord;
import org.yiwan.seiya.phoenix4.purcfg.app.mapper.PcfSenseWordMapper;
import org.yiwan.seiya.phoenix4.test.RestObject;
import org.yiwan.seiya.phoenix4.test.SqlObject;
import org.yiwan.seiya.phoenix4.verify.app.entity.VryInvoice;
import org.yiwan.seiya.phoenix4.verify.app.mapper.VryInvoiceMapper;
import org.yiwan.seiya.phoenix4.verify.app.model.ListInvoiceRequest;
import org.yiwan.seiya.phoenix4.verify.stub.VerifyServiceStub;

import com.alibaba.fastjson.JSON;

import ore.yiwan.seiya.phoenix4.verify.TestDatabase;
import ore.yiwan.seiya.phoenix4.verify.UploadUsingPOSTTestCommon;

/**
 * Plays the caller of UploadUsingPOSTTestCommon: calls each job once on MariaDB and on the verify
 * service's stand-in, and prints what comes back.
 */
public class VerifyExample {
	public static void main(String[] args) throws Exception {
		UploadUsingPOSTTestCommon common = new UploadUsingPOSTTestCommon();
		Object[][] rows = common.createReqParamsValidateData("verify-app");
		System.out.println("rows for verify-app: " + rows.length);
		System.out.println("rows for other origins: " + common.createReqParamsValidateData("verify-web").length);
		Object[] row = rows[60];
		// Columns 7 to 9 of a row are the expected message, a text and the success flag, cast here
		// to the types the method takes.
		common.buildVerifyRequest(row[0], row[1], row[2], row[3], row[4], row[5], row[6], (String) row[7], (String) row[8], (Boolean) row[9]);

		VerifyServiceStub stub = new VerifyServiceStub(Integer.getInteger("verify.port", 18080), TestDatabase.dataSource());
		try (SqlSession session = TestDatabase.open().openSession(true)) {
			BssCompanyMapper bssCompanyMapper = session.getMapper(BssCompanyMapper.class);
			Object[] workFlow = common.createWorkFlowValidateData()[0];
			String taxNum = (String) workFlow[5];
			// Deleting first leaves exactly one row with this tax number, which the selectOne
			// calls below need.
			bssCompanyMapper.delete(new BssCompany().withTaxNum(taxNum));
			bssCompanyMapper.insert(new BssCompany().withTaxNum(taxNum).withCompanyName("示例公司").withBankName("示例银行"));
			// Returns the row as it was before the change; the print after it shows the columns
			// changed for the mismatch type in workFlow[6].
			BssCompany original = common.updateWorkFlowCompanyData(bssCompanyMapper, (String) workFlow[6], taxNum);
			System.out.println(workFlow[6] + ": " + JSON.toJSONString(bssCompanyMapper.selectOne(new BssCompany().withTaxNum(taxNum))));
			// Writing the earlier row back by its primary key undoes the change.
			bssCompanyMapper.updateByPrimaryKey(original);
			System.out.println("written back: " + JSON.toJSONString(bssCompanyMapper.selectOne(new BssCompany().withTaxNum(taxNum))));

			PcfSenseWordMapper pcfSenseWordMapper = session.getMapper(PcfSenseWordMapper.class);
			// Only group and word are set, so this entity serves as the look-up key for both
			// prints.
			PcfSenseWord senseWord = new PcfSenseWord().withGroupId(1L).withSenseWord("品");
			common.updateWorkFlowSenseWordData(pcfSenseWordMapper, "品", "1", "add");
			System.out.println("after add: " + JSON.toJSONString(pcfSenseWordMapper.selectOne(senseWord)));
			common.updateWorkFlowSenseWordData(pcfSenseWordMapper, "品", "1", "delete");
			System.out.println("after delete: " + JSON.toJSONString(pcfSenseWordMapper.selectOne(senseWord)));

			VryInvoiceMapper vryInvoiceMapper = session.getMapper(VryInvoiceMapper.class);
			VryInvoice invoice = new VryInvoice().withInvoiceNo(String.valueOf(row[1]));
			vryInvoiceMapper.delete(invoice);
			// The row must exist before both checks below, which expect it to be found.
			vryInvoiceMapper.insert(invoice);
			common.assertVerify(true, new SqlObject<VryInvoice>(invoice, vryInvoiceMapper), 3);
			System.out.println("assertVerify by SQL passed for invoice " + invoice.getInvoiceNo());
			ListInvoiceRequest request = new ListInvoiceRequest();
			request.setInvoiceCriteria(new ListInvoiceRequest.InvoiceCriteria());
			request.getInvoiceCriteria().setInvoiceNo(invoice.getInvoiceNo());
			common.assertVerify(true, new RestObject(request, stub.listUrl(), "$.result", "1"), 3);
			System.out.println("assertVerify by REST passed for invoice " + invoice.getInvoiceNo());
			// Removes the invoice so a rerun starts without it.
			vryInvoiceMapper.delete(invoice);
		} finally {
			stub.stop();
		}
	}
}
