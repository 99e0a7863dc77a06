package ore.yiwan.seiya.phoenix4.verify;

import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.sql.Connection;

import javax.sql.DataSource;

import org.apache.ibatis.datasource.pooled.PooledDataSource;
import org.apache.ibatis.jdbc.ScriptRunner;
import org.apache.ibatis.mapping.Environment;
import org.apache.ibatis.session.LocalCacheScope;
import org.apache.ibatis.session.SqlSessionFactory;
import org.apache.ibatis.session.SqlSessionFactoryBuilder;
import org.apache.ibatis.transaction.jdbc.JdbcTransactionFactory;
import org.yiwan.seiya.phoenix4.bss.app.mapper.BssCompanyMapper;
import org.yiwan.seiya.phoenix4.purcfg.app.mapper.PcfSenseWordMapper;
import org.yiwan.seiya.phoenix4.verify.app.mapper.VryInvoiceMapper;

import tk.mybatis.mapper.mapperhelper.MapperHelper;
import tk.mybatis.mapper.session.Configuration;

/**
 * The MariaDB that the tests, the example and the verify service's stand-in use. The settings
 * db.url, db.user and db.password are read from system properties.
 */
public class TestDatabase {
	public static DataSource dataSource() {
		return new PooledDataSource("org.mariadb.jdbc.Driver",
				System.getProperty("db.url", "jdbc:mariadb://localhost:3306/test"),
				System.getProperty("db.user", "root"), System.getProperty("db.password", ""));
	}

	/**
	 * Creates the tables of schema.sql where they are missing, and returns a session factory that
	 * knows the three mappers.
	 */
	public static SqlSessionFactory open() throws Exception {
		DataSource dataSource = dataSource();
		try (Connection connection = dataSource.getConnection();
				Reader schema = new InputStreamReader(TestDatabase.class.getResourceAsStream("/schema.sql"), StandardCharsets.UTF_8)) {
			ScriptRunner runner = new ScriptRunner(connection);
			runner.setLogWriter(null);
			runner.runScript(schema);
		}
		Configuration configuration = new Configuration();
		configuration.setMapperHelper(new MapperHelper());
		// waitForExpect repeats one query: the session's cache would answer it with the first result.
		configuration.setLocalCacheScope(LocalCacheScope.STATEMENT);
		configuration.setEnvironment(new Environment("test", new JdbcTransactionFactory(), dataSource));
		configuration.addMapper(BssCompanyMapper.class);
		configuration.addMapper(PcfSenseWordMapper.class);
		configuration.addMapper(VryInvoiceMapper.class);
		return new SqlSessionFactoryBuilder().build(configuration);
	}
}
