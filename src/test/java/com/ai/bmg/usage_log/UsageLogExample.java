package com.ai.bmg.usage_log;

import com.ai.bmg.usage_log.model.UsageLog;
import com.fasterxml.jackson.core.type.TypeReference;
import com.fasterxml.jackson.databind.ObjectMapper;

import java.util.List;

import javax.persistence.EntityManager;
import javax.persistence.EntityManagerFactory;
import javax.persistence.Persistence;

/**
 * The calling back end's part: reads a JSON array of usage logs from standard input, persists
 * them through JPA, loads the rows of BP_USAGE_LOG back in a fresh persistence context and
 * prints each one as JSON on its own line.
 */
public class UsageLogExample {

	public static void main(String[] args) throws Exception {
		ObjectMapper mapper = new ObjectMapper();
		List<UsageLog> logs = mapper.readValue(System.in, new TypeReference<List<UsageLog>>() {});
		EntityManagerFactory emf = Persistence.createEntityManagerFactory("usage-log");
		try {
			store(emf, logs);
			for (UsageLog log : load(emf)) {
				System.out.println(mapper.writeValueAsString(log));
			}
		} finally {
			emf.close();
		}
	}

	static void store(EntityManagerFactory emf, List<UsageLog> logs) {
		EntityManager em = emf.createEntityManager();
		try {
			em.getTransaction().begin();
			logs.forEach(em::persist);
			em.getTransaction().commit();
		} finally {
			em.close();
		}
	}

	static List<UsageLog> load(EntityManagerFactory emf) {
		EntityManager em = emf.createEntityManager();
		try {
			return em.createQuery("select u from UsageLog u order by u.usageLogId", UsageLog.class).getResultList();
		} finally {
			em.close();
		}
	}
}
