/*
 * Checks the helpers of UploadUsingPOSTTestCommon and Phoenix4Util against the test MariaDB. One
 * autocommit session, opened before the tests and closed after them, supplies the three mappers
 * that all tests share. Tests that write rows use fresh numbers from uniqueNumber or storeCompany
 * and delete what they stored. They cover the shape of the generated rows, the request builder,
 * assertVerify over SQL, polling for a late row, and the company and sensitive-word updates.
 */
package ore.yiwan.seiya.phoenix4.verify;

import static org.testng.Assert.assertEquals;
import static org.testng.Assert.assertFalse;
import static org.testng.Assert.assertNotNull;
import static org.testng.Assert.assertNull;
import static org.testng.Assert.assertThrows;
import static org.testng.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.util.HashSet;
import java.util.Set;

import org.apache.ibatis.session.SqlSession;
import org.apache.ibatis.session.SqlSessionFactory;
import org.testng.annotations.AfterClass;
import org.testng.annotations.BeforeClass;
import org.testng.annotations.Test;
import org.yiwan.seiya.phoenix4.bss.app.entity.BssCompany;
import org.yiwan.seiya.phoenix4.bss.app.mapper.BssCompanyMapper;
import org.yiwan.seiya.phoenix4.purcfg.app.entity.PcfSenseWord;
import org.yiwan.seiya.phoenix4.purcfg.app.mapper.PcfSenseWordMapper;
import org.yiwan.seiya.phoenix4.test.Phoenix4Util;
import org.yiwan.seiya.phoenix4.test.SqlObject;
import org.yiwan.seiya.phoenix4.verify.app.entity.VryInvoice;
import org.yiwan.seiya.phoenix4.verify.app.mapper.VryInvoiceMapper;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

public class UploadUsingPOSTTestCommonTest {
	UploadUsingPOSTTestCommon common = new UploadUsingPOSTTestCommon();
	SqlSessionFactory factory;
	SqlSession session;
	BssCompanyMapper bssCompanyMapper;
	PcfSenseWordMapper pcfSenseWordMapper;
	VryInvoiceMapper vryInvoiceMapper;

	@BeforeClass
	public void openSession() throws Exception {
		factory = TestDatabase.open();
		// Autocommit: each mapper call is committed at once, so other sessions and connections see
		// it.
		session = factory.openSession(true);
		bssCompanyMapper = session.getMapper(BssCompanyMapper.class);
		pcfSenseWordMapper = session.getMapper(PcfSenseWordMapper.class);
		vryInvoiceMapper = session.getMapper(VryInvoiceMapper.class);
	}

	/**
	 * alwaysRun closes the session even when tests fail or are skipped.
	 */
	@AfterClass(alwaysRun = true)
	public void closeSession() {
		session.close();
	}

	@Test
	public void reqParamsRowsDependOnOrigin() {
		Object[][] verifyApp = common.createReqParamsValidateData("verify-app");
		// The verify-app origin gets 3 rows more than "other", and null gets as many as "other".
		assertEquals(verifyApp.length - common.createReqParamsValidateData("other").length, 3);
		assertEquals(common.createReqParamsValidateData(null).length, verifyApp.length - 3);
		Set<String> invoiceNos = new HashSet<String>();
		int numbered = 0;
		for (Object[] row : verifyApp) {
			assertEquals(row.length, 10);
			// Only a row that expects the success message may be flagged as a success.
			assertEquals(row[9], common.verifySuccessMsg.equals(row[7]), String.valueOf(row[8]));
			// Rows whose column 1 is an eight-digit number are counted and collected; equal sizes
			// at the end mean no such number repeats.
			if (row[1] != null && String.valueOf(row[1]).matches("\\d{8}")) {
				numbered++;
				invoiceNos.add(String.valueOf(row[1]));
			}
			// Rows expecting the not-current-day message must carry today's date as yyyyMMdd in
			// column 2.
			if (common.paperDrewDateNotCurrentDayMsg.equals(row[7])) {
				assertEquals(row[2], new Phoenix4Util().getCurrentDate());
			}
		}
		assertEquals(invoiceNos.size(), numbered);
		assertEquals(verifyApp[verifyApp.length - 1][5], "9");
	}

	@Test
	public void workFlowRowsDriveTheUpdates() {
		Object[][] rows = common.createWorkFlowValidateData();
		// Plants a company under the tax number of the first row; the other rows are expected to
		// change this same row, found again by its id.
		BssCompany original = storeCompany(String.valueOf(rows[0][5]));
		for (Object[] row : rows) {
			// Rows of this type carry the sensitive word in column 5; it is added, checked and
			// removed.
			if ("发票明细有敏感词".equals(row[6])) {
				common.updateWorkFlowSenseWordData(pcfSenseWordMapper, String.valueOf(row[5]), "1", "add");
				assertNotNull(pcfSenseWordMapper.selectOne(new PcfSenseWord().withGroupId(1L).withSenseWord(String.valueOf(row[5]))));
				common.updateWorkFlowSenseWordData(pcfSenseWordMapper, String.valueOf(row[5]), "1", "delete");
			} else {
				// Read before each update because the changes pile up: a name 购方X becomes
				// 购方X123456, then 购方X123456123456 on the next row.
				String before = bssCompanyMapper.selectByPrimaryKey(original.getCompanyId()).getCompanyName();
				common.updateWorkFlowCompanyData(bssCompanyMapper, String.valueOf(row[6]), String.valueOf(row[5]));
				assertEquals(bssCompanyMapper.selectByPrimaryKey(original.getCompanyId()).getCompanyName(), before + "123456");
			}
		}
		bssCompanyMapper.delete(original);
	}

	@Test
	public void buildVerifyRequestKeepsTypesAndPrintsSetFields() {
		// Stdout goes to a buffer so the line the builder prints can be parsed; the finally
		// restores it even when the builder throws.
		PrintStream out = System.out;
		ByteArrayOutputStream printed = new ByteArrayOutputStream();
		System.setOut(new PrintStream(printed, true));
		JSONObject request;
		try {
			// The result must hold seven keys, nulls included, while the printed line lists only
			// the four non-null fields.
			request = common.buildVerifyRequest("032001700212", 12345678, "20190721", null, null, 5, null, "expect", "desc", true);
		} finally {
			System.setOut(out);
		}
		assertEquals(request.size(), 7);
		// The number passed for invoiceNo keeps its type and is not turned into a string.
		assertTrue(request.get("invoiceNo") instanceof Integer);
		assertNull(request.get("checkCode"));
		JSONObject line = JSON.parseObject(new String(printed.toByteArray(), StandardCharsets.UTF_8).trim());
		assertEquals(line.keySet(), new HashSet<String>(java.util.Arrays.asList("invoiceCode", "invoiceNo", "paperDrewDate", "verifyOrig")));
	}

	@Test
	public void assertVerifyBySqlFollowsTheStoredRow() {
		VryInvoice stored = new VryInvoice().withInvoiceNo(uniqueNumber());
		vryInvoiceMapper.insert(stored);
		SqlObject<VryInvoice> present = new SqlObject<VryInvoice>(stored, vryInvoiceMapper);
		SqlObject<VryInvoice> absent = new SqlObject<VryInvoice>(new VryInvoice().withInvoiceNo(uniqueNumber()), vryInvoiceMapper);
		// true expects the row to be found, false expects it absent; a mismatch either way throws
		// AssertionError.
		common.assertVerify(true, present, 1);
		assertThrows(AssertionError.class, () -> common.assertVerify(false, present, 1));
		common.assertVerify(false, absent, 1);
		assertThrows(AssertionError.class, () -> common.assertVerify(true, absent, 1));
		// No mapper: a look-up would throw.
		common.assertVerify(true, new SqlObject<VryInvoice>(new VryInvoice().withInvoiceNo(""), null), 1);
		vryInvoiceMapper.delete(stored);
	}

	@Test
	public void waitForExpectPollsUntilTheRowIsStored() throws Exception {
		VryInvoice late = new VryInvoice().withInvoiceNo(uniqueNumber());
		Thread writer = new Thread(() -> {
			try {
				Thread.sleep(1500);
			} catch (InterruptedException e) {
				return;
			}
			// Another session, as the verify service writes through its own connection.
			try (SqlSession writerSession = factory.openSession(true)) {
				writerSession.getMapper(VryInvoiceMapper.class).insert(late);
			}
		});
		writer.start();
		// Four tries a second apart run at about 0, 1, 2 and 3 s, so the row stored at 1.5 s is
		// found by the try at 2 s.
		assertNotNull(new Phoenix4Util().waitForExpect(new SqlObject<VryInvoice>(late, vryInvoiceMapper), 4));
		// Joined before the delete so the insert cannot land after it.
		writer.join();
		vryInvoiceMapper.delete(late);
	}

	@Test
	public void updateWorkFlowCompanyDataChangesOnlyItsColumns() {
		// Each mismatch type, then the columns it is expected to append "123456" to; the blacklist
		// type changes none.
		String[][] changed = {
			{ "购方名称不一致", "companyName" },
			{ "地址不一致", "registLocationAddr" },
			{ "电话不一致", "managerPhone" },
			{ "银行不一致", "bankName" },
			{ "购方名称、电话，银行不一致", "companyName", "managerPhone", "bankName" },
			{ "购方名称，地址不一致", "companyName", "registLocationAddr" },
			{ "销方是黑名单企业" },
		};
		BssCompany stored = storeCompany(uniqueNumber());
		for (String[] type : changed) {
			BssCompany original = common.updateWorkFlowCompanyData(bssCompanyMapper, type[0], stored.getTaxNum());
			assertEquals(JSON.toJSONString(original), JSON.toJSONString(stored));
			JSONObject expected = (JSONObject) JSON.toJSON(stored);
			for (int i = 1; i < type.length; i++) {
				// E.g. for 购方名称，地址不一致, 上海市 becomes 上海市123456 and companyName gets the same suffix.
				expected.put(type[i], expected.getString(type[i]) + "123456");
			}
			assertEquals(JSON.toJSON(bssCompanyMapper.selectByPrimaryKey(stored.getCompanyId())), expected, type[0]);
			// Writes the original back so every type starts from the same row, as the next check
			// confirms.
			bssCompanyMapper.updateByPrimaryKey(original);
			assertEquals(JSON.toJSONString(bssCompanyMapper.selectByPrimaryKey(stored.getCompanyId())), JSON.toJSONString(stored));
		}
		bssCompanyMapper.delete(stored);
	}

	@Test
	public void updateWorkFlowSenseWordDataAddsAndDeletes() {
		String word = "敏感" + uniqueNumber();
		PcfSenseWord key = new PcfSenseWord().withGroupId(7L).withSenseWord(word);
		// Adding the same word twice must not fail; the row then holds status 1 and creator
		// "auto".
		common.updateWorkFlowSenseWordData(pcfSenseWordMapper, word, "7", "add");
		common.updateWorkFlowSenseWordData(pcfSenseWordMapper, word, "7", "add");
		PcfSenseWord stored = pcfSenseWordMapper.selectOne(key);
		assertEquals(stored.getStatus(), Byte.valueOf((byte) 1));
		assertEquals(stored.getCreateUserName(), "auto");
		// An action of "remove" is expected to leave no row.
		common.updateWorkFlowSenseWordData(pcfSenseWordMapper, word, "7", "remove");
		assertFalse(pcfSenseWordMapper.selectCount(key) > 0);
	}

	/**
	 * Deletes rows with this tax number first so selectOne finds one, then reads the row back so
	 * the returned entity carries its companyId.
	 */
	private BssCompany storeCompany(String taxNum) {
		bssCompanyMapper.delete(new BssCompany().withTaxNum(taxNum));
		BssCompany company = new BssCompany().withTaxNum(taxNum).withCompanyName("购方" + taxNum)
				.withRegistLocationAddr("上海市").withManagerPhone("021-12345678").withBankName("招商银行");
		bssCompanyMapper.insert(company);
		return bssCompanyMapper.selectOne(new BssCompany().withTaxNum(taxNum));
	}

	/**
	 * The last up to eight digits of System.nanoTime, e.g. 1234567890123 gives "67890123"; leading
	 * zeros drop, so it can be shorter.
	 */
	static String uniqueNumber() {
		return String.valueOf(System.nanoTime() % 100000000L);
	}
}
