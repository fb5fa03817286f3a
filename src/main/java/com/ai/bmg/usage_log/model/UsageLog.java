/*
 * A JPA entity for table BP_USAGE_LOG, where each row records one call. The row holds the ability
 * instance, business identifier, tenant and service method that were used, the extension point and
 * activity involved, and when the call ran. It also records whether the call succeeded and any
 * exception code and message. The class is a plain holder: every field has a matching getter and
 * setter, and none of them validates or transforms anything. The nested ServiceType enum types the
 * METHOD_TYPE column.
 */
package com.ai.bmg.usage_log.model;

import com.fasterxml.jackson.annotation.JsonFormat;

import java.io.Serializable;
import java.sql.Timestamp;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.Table;

/**
 * Each field names its column explicitly. Renaming a Java field leaves the schema alone, but
 * changing a name attribute breaks the mapping to existing columns.
 */
@Entity
@Table(name="BP_USAGE_LOG")
public class UsageLog  implements Serializable {
	/**
	 * 使用日志
	 */
	

	private static final long serialVersionUID = -1L;
	/**
	 * With AUTO, the JPA provider chooses the generation strategy, so usageLogId stays null on a
	 * new instance until the provider assigns it on persist.
	 */
	@Id
	@GeneratedValue(strategy=GenerationType.AUTO)
	@Column(name="USAGE_LOG_ID")
	private Long usageLogId;
	
	// 能力实例id
	@Column(name="ABILITY_INSTANCE_ID")
	private String abilityInstanceId;
	
	// 业务标识符ID
	@Column(name="BIZ_IDENTIFIER_ID")
	private String bizIdentifierId;
	
	/**
	 * The name columns sit beside their ids as plain text copied in by whoever builds the log.
	 * There is no relation mapping, so nothing here reloads or corrects them if the source record
	 * changes.
	 */
	@Column(name="BIZ_IDENTIFIER_NAME")
	private String bizIdentifierName;
	
	// 能力id
	@Column(name="ABILITY_ID")
	private String abilityId;
	
	@Column(name="ABILITY_NAME")
	private String abilityName;
	
	// 租户id
	@Column(name="TENANT_ID")
	private String tenantId;
	
	@Column(name="TENANT_NAME")
	private String tenantName;
	
	//服务Id
	@Column(name="SERVICE_ID")
	private String serviceId;

	@Column(name="SERVICE_NAME")
	private String serviceName;
	
	//service类型
	@Column(name="METHOD_TYPE")
	private ServiceType methodType;
	
	//服务的方法名
	@Column(name="METHOD_NAME")
	private String methodName;
	
	//扩展点编码
	@Column(name="EXTENSION_CODE")
	private String extensionCode;
	
	//调用时间
	@Column(name="DONE_DATE")
	@JsonFormat(pattern = "yyyy-MM-dd HH:mm:ss", timezone = "GMT+8")
	private Timestamp doneDate;
	
	//是否成功
	@Column(name="IS_SUCCESS")
	private Boolean isSuccess;
	
	//异常编号
	@Column(name="EXCEPTION_CODE")
	private String exceptionCode;
	
	//异常信息
	@Column(name="EXCEPTION_MESSAGE")
	private String exceptionMessage;
	
	//承载能力的环节Id
	@Column(name="ACTIVITY_ID")
	private String activityId;
	
	@Column(name="ACTIVITY_NAME")
	private String activityName;
	
	@Column(name="EXTENSION_NAME")
	private String extensionName;




	//** getter *//*
	
	public Long getUsageLogId() {
		return usageLogId;
	}
	
	public String getAbilityInstanceId() {
		return abilityInstanceId;
	}
	
	public String getBizIdentifierId() {
		return bizIdentifierId;
	}
	
	public String getBizIdentifierName() {
		return bizIdentifierName;
	}

	public String getAbilityId() {
		return abilityId;
	}
	
	public String getAbilityName() {
		return abilityName;
	}
	
	public String getTenantId() {
		return tenantId;
	}
	
	public String getTenantName() {
		return tenantName;
	}
	
	public String getServiceId() {return serviceId;}
	
	public String getServiceName() {return serviceName;}
	
	public ServiceType getMethodType() {return methodType;}
	
	public String getMethodName() {return methodName;}
	
	public String getExtensionCode() {return extensionCode;}
	
	/**
	 * Serialized as yyyy-MM-dd HH:mm:ss in the GMT+8 zone set on the field. The text carries no
	 * offset, so readers must assume that zone rather than the server's.
	 */
	public Timestamp getDoneDate() {return doneDate;}
	
	/**
	 * The type is a boxed Boolean, so null is a third state next to true and false. Because the
	 * getter is named getIsSuccess, Jackson exposes the property as isSuccess.
	 */
	public Boolean getIsSuccess() {return isSuccess;}
	
	public String getExceptionCode() {return exceptionCode;}
	
	public String getExceptionMessage() {return exceptionMessage;}
	
	public String getActivityId() {return activityId;}
	
	public String getActivityName() {return activityName;}
	
	public String getExtensionName() {return extensionName;}


	/*********************************************************
	 *                         setter                        *
	 ********************************************************/
	
	public void setUsageLogId(Long  usageLogId) {
		this.usageLogId = usageLogId;
	}
	
	public void setAbilityInstanceId(String abilityInstanceId) {
		this.abilityInstanceId = abilityInstanceId;
	}
	
	public void setBizIdentifierId(String bizIdentifierId) {
		this.bizIdentifierId = bizIdentifierId;
	}
	
	public void setBizIdentifierName(String bizIdentifierName) {
		this.bizIdentifierName = bizIdentifierName;
	}
	
	public void setAbilityId(String abilityId) {
		this.abilityId = abilityId;
	}
	
	public void setAbilityName(String abilityName) {
		this.abilityName = abilityName;
	}

	public void setTenantId(String tenantId) {
		this.tenantId = tenantId;
	}
	
	public void setTenantName(String tenantName) {
		this.tenantName = tenantName;
	}
	
	public void setServiceId(String serviceId) {
		this.serviceId = serviceId;
	}
	
	public void setServiceName(String serviceName) {
		this.serviceName = serviceName;
	}
	
	public void setMethodType(ServiceType methodType) {
		this.methodType = methodType;
	}
	
	public void setMethodName(String methodName) {
		this.methodName = methodName;
	}
	
	public void setExtensionCode(String extensionCode) {
		this.extensionCode = extensionCode;
	}
	
	public void setDoneDate(Timestamp doneDate) {
		this.doneDate = doneDate;
	}
	
	public void setIsSuccess(Boolean isSuccess) {
		this.isSuccess = isSuccess;
	}
	
	public void setExceptionCode(String exceptionCode) {
		this.exceptionCode = exceptionCode;
	}
	
	public void setExceptionMessage(String exceptionMessage) {
		this.exceptionMessage = exceptionMessage;
	}
	
	public void setActivityId(String activityId) {
		this.activityId = activityId;
	}
	
	public void setActivityName(String activityName) {
		this.activityName = activityName;
	}
	
	public void setExtensionName(String extensionName) {
		this.extensionName = extensionName;
	}


	public enum ServiceType{
		Defalut(0),
		Before(1),
		After(2),
		Replace(3),
		Exception(4),
		;

		private ServiceType(int code) {
			this.code = code;
		}

		private final int code;

		/**
		 * This returns the number given to the constructor. It is not the value JPA writes to
		 * METHOD_TYPE.
		 */
		public int getCode() {
			return code;
		}

	}
}
