/*
 * Carries a report against the item identified by mtId, with a report type and a remark, as
 * GraphQL input. Unlike the Input-wrapped classes, all three fields are required. Builder.build()
 * refuses to create an object while any of them is null, and marshaller() then writes every field
 * unconditionally: mtId as the LONG custom scalar and the other two as strings. hashCode() and
 * equals() call methods on the fields directly, relying on that same build-time check.
 */
package com.galvitec.hmly.type;

import com.apollographql.apollo.api.InputType;
import com.apollographql.apollo.api.internal.InputFieldMarshaller;
import com.apollographql.apollo.api.internal.InputFieldWriter;
import com.apollographql.apollo.api.internal.Utils;

import java.io.IOException;

/**
 * 举报
 */
public final class InSaveReportInput implements InputType {
  /**
   * Bare values rather than Input wrappers: there is no absent state, so every marshalled request
   * contains all three fields.
   */
  private final Object mtId;

  private final String reportType;

  private final String remark;

  private transient volatile int $hashCode;

  private transient volatile boolean $hashCodeMemoized;

  InSaveReportInput(Object mtId, String reportType, String remark) {
    this.mtId = mtId;
    this.reportType = reportType;
    this.remark = remark;
  }

  public Object mtId() {
    return this.mtId;
  }

  public String reportType() {
    return this.reportType;
  }

  public String remark() {
    return this.remark;
  }

  public static Builder builder() {
    return new Builder();
  }

  public InputFieldMarshaller marshaller() {
    return new InputFieldMarshaller() {
      public void marshal(InputFieldWriter writer) throws IOException {
        // No defined check here, unlike the optional inputs, because build() has already required
        // each value.
        writer.writeCustom("mtId", CustomType.LONG, InSaveReportInput.this.mtId);
        writer.writeString("reportType", InSaveReportInput.this.reportType);
        writer.writeString("remark", InSaveReportInput.this.remark);
      }
    };
  }

  public int hashCode() {
    if (!$hashCodeMemoized) {
      int h = 1;
      h *= 1000003;
      // Dereferences each field without a null check, which works only because build() has
      // rejected null for all three.
      h ^= mtId.hashCode();
      h *= 1000003;
      h ^= reportType.hashCode();
      h *= 1000003;
      h ^= remark.hashCode();
      $hashCode = h;
      $hashCodeMemoized = true;
    }
    return $hashCode;
  }

  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof InSaveReportInput) {
      InSaveReportInput that = (InSaveReportInput) o;
      return this.mtId.equals(that.mtId)
       && this.reportType.equals(that.reportType)
       && this.remark.equals(that.remark);
    }
    return false;
  }

  public static final class Builder {
    /**
     * Builder fields start as null, and passing null to a setter simply puts a field back into its
     * unset state.
     */
    private Object mtId;

    private String reportType;

    private String remark;

    Builder() {
    }

    public Builder mtId(Object mtId) {
      this.mtId = mtId;
      return this;
    }

    public Builder reportType(String reportType) {
      this.reportType = reportType;
      return this;
    }

    public Builder remark(String remark) {
      this.remark = remark;
      return this;
    }

    /**
     * Checks run in field order, so when several values are missing the failure message names mtId
     * first; nothing is constructed unless all three pass.
     */
    public InSaveReportInput build() {
      Utils.checkNotNull(mtId, "mtId == null");
      Utils.checkNotNull(reportType, "reportType == null");
      Utils.checkNotNull(remark, "remark == null");
      return new InSaveReportInput(mtId, reportType, remark);
    }
  }
}
