/*
 * Converts a GraphQL ResultT_MomentTrends response object to and from immutable Java values; the
 * object holds a status flag, two optional messages and one optional nested result. Mapper reads
 * the top-level fields by $responseFields index and passes the nested object to Result.Mapper,
 * which reads its __typename and then lets Fragments.Mapper extract the FragMomentTrends fragment
 * from the same reader. marshaller() writes the same structure back in the same order. Equality
 * covers every field, and toString and hashCode are cached in volatile fields after their first
 * call.
 */
package com.galvitec.hmly.fragment;

import com.apollographql.apollo.api.GraphqlFragment;
import com.apollographql.apollo.api.ResponseField;
import com.apollographql.apollo.api.internal.ResponseFieldMapper;
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller;
import com.apollographql.apollo.api.internal.ResponseReader;
import com.apollographql.apollo.api.internal.ResponseWriter;
import com.apollographql.apollo.api.internal.Utils;

import java.util.Collections;

public class FragResultT_MomentTrends implements GraphqlFragment {
	/**
	 * Fragment text sent with queries; result spreads ...FragMomentTrends, whose definition has to
	 * be included alongside it.
	 */
	public static final String FRAGMENT_DEFINITION = "fragment FragResultT_MomentTrends on ResultT_MomentTrends {\n" +
			"  __typename\n" +
			"  status\n" +
			"  msg\n" +
			"  info\n" +
			"  result {\n" +
			"    __typename\n" +
			"    ...FragMomentTrends\n" +
			"  }\n" +
			"}";

	/**
	 * Indexes 0 to 4 are used by both Mapper and the marshaller; unlike the list variant, result
	 * is declared with forObject, so it is a single nested object, and it is optional like msg and
	 * info.
	 */
	static final ResponseField[] $responseFields = {
			ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
			ResponseField.forBoolean("status", "status", null, false, Collections.<ResponseField.Condition>emptyList()),
			ResponseField.forString("msg", "msg", null, true, Collections.<ResponseField.Condition>emptyList()),
			ResponseField.forString("info", "info", null, true, Collections.<ResponseField.Condition>emptyList()),
			ResponseField.forObject("result", "result", null, true, Collections.<ResponseField.Condition>emptyList())
	};

	final String __typename;

	final boolean status;

	final String msg;

	final String info;

	/**
	 * A single nested object, or null when the response carries no result.
	 */
	final Result result;

	private transient volatile String $toString;

	private transient volatile int $hashCode;

	private transient volatile boolean $hashCodeMemoized;

	/**
	 * Only __typename is required; the optional fields may be null.
	 */
	public FragResultT_MomentTrends(String __typename, boolean status, String msg, String info, Result result) {
		this.__typename = Utils.checkNotNull(__typename, "__typename == null");
		this.status = status;
		this.msg = msg;
		this.info = info;
		this.result = result;
	}

	public String __typename() {
		return this.__typename;
	}

	public boolean status() {
		return this.status;
	}

	public String msg() {
		return this.msg;
	}

	public String info() {
		return this.info;
	}

	public Result result() {
		return this.result;
	}

	public ResponseFieldMarshaller marshaller() {
		return new ResponseFieldMarshaller() {
			public void marshal(ResponseWriter writer) {
				writer.writeString($responseFields[0], FragResultT_MomentTrends.this.__typename);
				writer.writeBoolean($responseFields[1], Boolean.valueOf(FragResultT_MomentTrends.this.status));
				writer.writeString($responseFields[2], FragResultT_MomentTrends.this.msg);
				writer.writeString($responseFields[3], FragResultT_MomentTrends.this.info);
				// When result is null a null marshaller is passed, so the field is written as null
				// and result.marshaller() is never called on a missing object.
				writer.writeObject($responseFields[4], FragResultT_MomentTrends.this.result != null ? FragResultT_MomentTrends.this.result.marshaller() : null);
			}
		};
	}

	public String toString() {
		if (this.$toString == null) {
			this.$toString = "FragResultT_MomentTrends{__typename=" + this.__typename + ", status=" + this.status + ", msg=" + this.msg + ", info=" + this.info + ", result=" + this.result + "}";
		}

		return this.$toString;
	}

	public boolean equals(Object o) {
		if (o == this) {
			return true;
		} else if (!(o instanceof FragResultT_MomentTrends)) {
			return false;
		} else {
			FragResultT_MomentTrends that = (FragResultT_MomentTrends)o;
			// Null-aware comparison for msg, info and result; status is a primitive, so == is
			// enough.
			return this.__typename.equals(that.__typename) && this.status == that.status && (this.msg == null ? that.msg == null : this.msg.equals(that.msg)) && (this.info == null ? that.info == null : this.info.equals(that.info)) && (this.result == null ? that.result == null : this.result.equals(that.result));
		}
	}

	/**
	 * Each step multiplies by 1000003 and XORs one field hash, with 0 for a null field. Example:
	 * status true contributes Boolean.hashCode 1231 and false contributes 1237, and later
	 * multiplications let int overflow wrap.
	 */
	public int hashCode() {
		if (!this.$hashCodeMemoized) {
			int h = 1;
			h *= 1000003;
			h ^= this.__typename.hashCode();
			h *= 1000003;
			h ^= Boolean.valueOf(this.status).hashCode();
			h *= 1000003;
			h ^= this.msg == null ? 0 : this.msg.hashCode();
			h *= 1000003;
			h ^= this.info == null ? 0 : this.info.hashCode();
			h *= 1000003;
			h ^= this.result == null ? 0 : this.result.hashCode();
			this.$hashCode = h;
			// Written after $hashCode, so any thread that sees the flag set also sees the stored
			// hash.
			this.$hashCodeMemoized = true;
		}

		return this.$hashCode;
	}

	public static final class Mapper implements ResponseFieldMapper<FragResultT_MomentTrends> {
		/**
		 * One nested mapper per Mapper instance, reused on each map call.
		 */
		final Result.Mapper resultFieldMapper = new Result.Mapper();

		public Mapper() {
		}

		public FragResultT_MomentTrends map(ResponseReader reader) {
			String __typename = reader.readString(FragResultT_MomentTrends.$responseFields[0]);
			// Direct unboxing expects status to be present, as its non-optional descriptor states.
			boolean status = reader.readBoolean(FragResultT_MomentTrends.$responseFields[1]).booleanValue();
			String msg = reader.readString(FragResultT_MomentTrends.$responseFields[2]);
			String info = reader.readString(FragResultT_MomentTrends.$responseFields[3]);
			// readObject invokes this ObjectReader for the nested object, so the nested reader is
			// scoped to the result field.
			Result result = reader.readObject(FragResultT_MomentTrends.$responseFields[4], new ResponseReader.ObjectReader<Result>() {
				public FragResultT_MomentTrends.Result read(ResponseReader reader) {
					return Mapper.this.resultFieldMapper.map(reader);
				}
			});
			return new FragResultT_MomentTrends(__typename, status, msg, info, result);
		}
	}

	/**
	 * Wraps the nested result: its __typename plus the Fragments holder for the spread
	 * FragMomentTrends data.
	 */
	public static class Result {
		static final ResponseField[] $responseFields = new ResponseField[]{ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()), ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList())};

		final String __typename;

		private final FragResultT_MomentTrends.Result.Fragments fragments;

		private transient volatile String $toString;

		private transient volatile int $hashCode;

		private transient volatile boolean $hashCodeMemoized;

		public Result(String __typename, FragResultT_MomentTrends.Result.Fragments fragments) {
			// Both arguments are mandatory and are checked before assignment.
			this.__typename = Utils.checkNotNull(__typename, "__typename == null");
			this.fragments = Utils.checkNotNull(fragments, "fragments == null");
		}

		public String __typename() {
			return this.__typename;
		}

		public FragResultT_MomentTrends.Result.Fragments fragments() {
			return this.fragments;
		}

		public ResponseFieldMarshaller marshaller() {
			return new ResponseFieldMarshaller() {
				public void marshal(ResponseWriter writer) {
					writer.writeString(FragResultT_MomentTrends.Result.$responseFields[0], Result.this.__typename);
					// Shares the writer with the fragment marshaller, so the fragment fields end
					// up beside __typename in the same object.
					Result.this.fragments.marshaller().marshal(writer);
				}
			};
		}

		public String toString() {
			if (this.$toString == null) {
				this.$toString = "Result{__typename=" + this.__typename + ", fragments=" + this.fragments + "}";
			}

			return this.$toString;
		}

		public boolean equals(Object o) {
			if (o == this) {
				return true;
			} else if (!(o instanceof FragResultT_MomentTrends.Result)) {
				return false;
			} else {
				FragResultT_MomentTrends.Result that = (FragResultT_MomentTrends.Result)o;
				return this.__typename.equals(that.__typename) && this.fragments.equals(that.fragments);
			}
		}

		/**
		 * Two-field memoized hash: (1000003 ^ __typename hash) * 1000003 ^ fragments hash.
		 */
		public int hashCode() {
			if (!this.$hashCodeMemoized) {
				int h = 1;
				h *= 1000003;
				h ^= this.__typename.hashCode();
				h *= 1000003;
				h ^= this.fragments.hashCode();
				this.$hashCode = h;
				this.$hashCodeMemoized = true;
			}

			return this.$hashCode;
		}

		public static final class Mapper implements ResponseFieldMapper<FragResultT_MomentTrends.Result> {
			final FragResultT_MomentTrends.Result.Fragments.Mapper fragmentsFieldMapper = new FragResultT_MomentTrends.Result.Fragments.Mapper();

			public Mapper() {
			}

			public FragResultT_MomentTrends.Result map(ResponseReader reader) {
				String __typename = reader.readString(FragResultT_MomentTrends.Result.$responseFields[0]);
				// Reads from the same reader as __typename, because the fragment's fields sit
				// directly in this object.
				FragResultT_MomentTrends.Result.Fragments fragments = this.fragmentsFieldMapper.map(reader);
				return new FragResultT_MomentTrends.Result(__typename, fragments);
			}
		}

		/**
		 * Holds the required FragMomentTrends spread of the nested result.
		 */
		public static class Fragments {
			final FragMomentTrends fragMomentTrends;

			private transient volatile String $toString;

			private transient volatile int $hashCode;

			private transient volatile boolean $hashCodeMemoized;

			public Fragments(FragMomentTrends fragMomentTrends) {
				this.fragMomentTrends = Utils.checkNotNull(fragMomentTrends, "fragMomentTrends == null");
			}

			public FragMomentTrends fragMomentTrends() {
				return this.fragMomentTrends;
			}

			public ResponseFieldMarshaller marshaller() {
				return new ResponseFieldMarshaller() {
					public void marshal(ResponseWriter writer) {
						// The fragment marshaller writes into the current object, not into a new
						// key.
						writer.writeFragment(Fragments.this.fragMomentTrends.marshaller());
					}
				};
			}

			public String toString() {
				if (this.$toString == null) {
					this.$toString = "Fragments{fragMomentTrends=" + this.fragMomentTrends + "}";
				}

				return this.$toString;
			}

			public boolean equals(Object o) {
				if (o == this) {
					return true;
				} else if (!(o instanceof FragResultT_MomentTrends.Result.Fragments)) {
					return false;
				} else {
					FragResultT_MomentTrends.Result.Fragments that = (FragResultT_MomentTrends.Result.Fragments)o;
					return this.fragMomentTrends.equals(that.fragMomentTrends);
				}
			}

			public int hashCode() {
				if (!this.$hashCodeMemoized) {
					int h = 1;
					h *= 1000003;
					// Starting from 1, this gives 1000003 ^ fragMomentTrends.hashCode(); a
					// fragment hash of 0 yields 1000003.
					h ^= this.fragMomentTrends.hashCode();
					this.$hashCode = h;
					this.$hashCodeMemoized = true;
				}

				return this.$hashCode;
			}

			public static final class Mapper implements ResponseFieldMapper<FragResultT_MomentTrends.Result.Fragments> {
				/**
				 * Descriptor for readFragment, keyed on __typename with no conditions.
				 */
				static final ResponseField[] $responseFields = new ResponseField[]{ResponseField.forFragment("__typename", "__typename", Collections.<ResponseField.Condition>emptyList())};

				final FragMomentTrends.Mapper fragMomentTrendsFieldMapper = new FragMomentTrends.Mapper();

				public Mapper() {
				}

				public FragResultT_MomentTrends.Result.Fragments map(ResponseReader reader) {
					// Delegates to FragMomentTrends.Mapper, which reads the fragment value from
					// the same reader.
					FragMomentTrends fragMomentTrends = reader.readFragment($responseFields[0], new ResponseReader.ObjectReader<FragMomentTrends>() {
						public FragMomentTrends read(ResponseReader reader) {
							return fragMomentTrendsFieldMapper.map(reader);
						}
					});
					return new FragResultT_MomentTrends.Result.Fragments(fragMomentTrends);
				}
			}
		}
	}
}
