CREATE TABLE IF NOT EXISTS bss_company (
  company_id BIGINT AUTO_INCREMENT PRIMARY KEY,
  tax_num VARCHAR(32),
  company_name VARCHAR(255),
  regist_location_addr VARCHAR(255),
  manager_phone VARCHAR(64),
  bank_name VARCHAR(255)
) DEFAULT CHARSET = utf8mb4;

CREATE TABLE IF NOT EXISTS pcf_sense_word (
  group_id BIGINT NOT NULL,
  sense_word VARCHAR(255) NOT NULL,
  status TINYINT,
  create_user_id BIGINT,
  create_user_name VARCHAR(64),
  remark VARCHAR(255),
  UNIQUE KEY uk_group_word (group_id, sense_word)
) DEFAULT CHARSET = utf8mb4;

CREATE TABLE IF NOT EXISTS vry_invoice (
  id BIGINT AUTO_INCREMENT PRIMARY KEY,
  invoice_no VARCHAR(32)
) DEFAULT CHARSET = utf8mb4;
