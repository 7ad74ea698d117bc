/*
 * Maps the schema's custom scalars to Java types for Apollo: typeName() gives the scalar's name in
 * the schema and className() the Java class its values use. ID values are Strings, while
 * LocalDate, LocalDateTime and Long values are carried as java.lang.Object.
 */
package com.galvitec.hmly.type;

import com.apollographql.apollo.api.ScalarType;

public enum CustomType implements ScalarType {
  ID {
    @Override
    public String typeName() {
      return "ID";
    }

    @Override
    public String className() {
      return "java.lang.String";
    }
  },

  LOCALDATE {
    @Override
    public String typeName() {
      return "LocalDate";
    }

    @Override
    public String className() {
      return "java.lang.Object";
    }
  },

  LOCALDATETIME {
    @Override
    public String typeName() {
      return "LocalDateTime";
    }

    @Override
    public String className() {
      return "java.lang.Object";
    }
  },

  /**
   * Every writeCustom call in these input classes passes LONG, which is why their id fields are
   * declared as Object.
   */
  LONG {
    @Override
    public String typeName() {
      return "Long";
    }

    @Override
    public String className() {
      return "java.lang.Object";
    }
  }
}
