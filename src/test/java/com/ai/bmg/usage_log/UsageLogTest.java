/*
 * Tests that UsageLog keeps every instance field through three round trips: JPA storage via
 * UsageLogExample.store and load, Jackson JSON, and Java serialization. Each test opens its own
 * EntityManagerFactory for the "usage-log" unit before it runs and closes it afterwards.
 */
package com.ai.bmg.usage_log;

import static org.junit.jupiter.api.Assertions.*;

import com.ai.bmg.usage_log.model.UsageLog;
import com.ai.bmg.usage_log.model.UsageLog.ServiceType;
import com.fasterxml.jackson.databind.JsonMappingException;
import com.fasterxml.jackson.databind.ObjectMapper;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.sql.Timestamp;
import java.time.Instant;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.stream.Collectors;

import javax.persistence.EntityManager;
import javax.persistence.EntityManagerFactory;
import javax.persistence.Persistence;
import javax.persistence.PersistenceException;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class UsageLogTest {

	private final ObjectMapper mapper = new ObjectMapper();
	private EntityManagerFactory emf;

	@BeforeEach
	void open() {
		emf = Persistence.createEntityManagerFactory("usage-log");
	}

	@AfterEach
	void close() {
		emf.close();
	}

	/**
	 * Fills every shown setter except usageLogId, so the id stays null for persist to assign. The
	 * 10:00Z instant becomes 18:00 in the GMT+8 JSON test.
	 */
	private static UsageLog fullLog() {
		UsageLog log = new UsageLog();
		log.setAbilityInstanceId("ai-1");
		log.setBizIdentifierId("biz-1");
		log.setBizIdentifierName("Biz");
		log.setAbilityId("ab-1");
		log.setAbilityName("Ability");
		log.setTenantId("t-1");
		log.setTenantName("Tenant");
		log.setServiceId("s-1");
		log.setServiceName("Service");
		log.setMethodType(ServiceType.Replace);
		log.setMethodName("call");
		log.setExtensionCode("ext-1");
		log.setDoneDate(Timestamp.from(Instant.parse("2026-12-18T10:00:00Z")));
		log.setIsSuccess(false);
		log.setExceptionCode("E42");
		log.setExceptionMessage("failed");
		log.setActivityId("act-1");
		log.setActivityName("Activity");
		log.setExtensionName("Extension");
		return log;
	}

	/**
	 * Checks each non-static declared field with equals, using the field name as the failure
	 * message. Static fields such as a serial version constant are skipped.
	 */
	private static void assertSameFields(UsageLog expected, UsageLog actual) throws IllegalAccessException {
		for (Field field : UsageLog.class.getDeclaredFields()) {
			if (!Modifier.isStatic(field.getModifiers())) {
				field.setAccessible(true);
				assertEquals(field.get(expected), field.get(actual), field.getName());
			}
		}
	}

	@Test
	void storesLogsAndLoadsThemBack() throws Exception {
		UsageLog full = fullLog();
		UsageLog bare = new UsageLog();
		bare.setMethodType(ServiceType.Defalut);
		// Persist manages the passed instances, so their ids are set afterwards. Load orders by
		// id, so index 0 is full and index 1 is bare.
		UsageLogExample.store(emf, Arrays.asList(full, bare));

		List<UsageLog> loaded = UsageLogExample.load(emf);
		assertEquals(2, loaded.size());
		assertNotNull(full.getUsageLogId());
		assertNotEquals(full.getUsageLogId(), bare.getUsageLogId());
		assertSameFields(full, loaded.get(0));
		assertSameFields(bare, loaded.get(1));
		// The bare log never set isSuccess, so null must survive storage rather than becoming
		// false.
		assertNull(loaded.get(1).getIsSuccess());

		EntityManager em = emf.createEntityManager();
		// A native query reads the raw column, showing that METHOD_TYPE holds the enum's numeric
		// code rather than its name.
		List<?> codes = em.createNativeQuery("select METHOD_TYPE from BP_USAGE_LOG order by USAGE_LOG_ID").getResultList();
		em.close();
		assertEquals(Arrays.asList(ServiceType.Replace.getCode(), ServiceType.Defalut.getCode()),
				codes.stream().map(c -> ((Number) c).intValue()).collect(Collectors.toList()));
		assertEquals(3, ServiceType.Replace.getCode());
	}

	@Test
	void refusesToPersistALogWithAnId() {
		UsageLog log = fullLog();
		// A preset id makes the entity look already stored, and the test expects persist to reject
		// it.
		log.setUsageLogId(7L);
		assertThrows(PersistenceException.class, () -> UsageLogExample.store(emf, Collections.singletonList(log)));
	}

	@Test
	void writesJsonInGmtPlus8AndReadsItBack() throws Exception {
		UsageLog log = fullLog();
		String json = mapper.writeValueAsString(log);
		// The instant 10:00Z plus eight hours gives 18:00:00 in "yyyy-MM-dd HH:mm:ss" form. In
		// JSON, methodType is written by name, unlike the numeric database column.
		assertTrue(json.contains("\"doneDate\":\"2026-12-18 18:00:00\""), json);
		assertTrue(json.contains("\"isSuccess\":false"), json);
		assertTrue(json.contains("\"methodType\":\"Replace\""), json);
		assertSameFields(log, mapper.readValue(json, UsageLog.class));
	}

	@Test
	void refusesJsonDateOutsideThePattern() {
		// An ISO string with "T" and "Z" doesn't fit the space-separated pattern, so reading it
		// fails.
		assertThrows(JsonMappingException.class,
				() -> mapper.readValue("{\"doneDate\":\"2026-12-18T02:00:00Z\"}", UsageLog.class));
	}

	@Test
	void survivesJavaSerialization() throws Exception {
		UsageLog log = fullLog();
		// The id is set here so that serialization is also checked to keep it.
		log.setUsageLogId(5L);
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		try (ObjectOutputStream out = new ObjectOutputStream(bytes)) {
			out.writeObject(log);
		}
		try (ObjectInputStream in = new ObjectInputStream(new ByteArrayInputStream(bytes.toByteArray()))) {
			assertSameFields(log, (UsageLog) in.readObject());
		}
	}
}
