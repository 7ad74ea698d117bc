/*
 * Converts a GraphQL ResultT_List response object to and from immutable Java values; the object
 * holds a status flag, two optional messages and an optional list of result items. Mapper reads
 * the fields in the order of $responseFields and builds each list item through Result.Mapper,
 * which hands the same reader on to Fragments.Mapper to pull the FragmrUser fragment. marshaller()
 * takes the same path in reverse, writing each level through the same $responseFields indexes.
 * toString and hashCode are computed on first call and then cached in volatile fields.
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
import java.util.Iterator;
import java.util.List;

public class FragResultT_List implements GraphqlFragment {
	/**
	 * GraphQL text of this fragment; the result selection spreads ...FragmrUser, so any document
	 * that uses it must also carry that fragment's definition.
	 */
	public static final String FRAGMENT_DEFINITION = "fragment FragResultT_List on ResultT_List {\n" +
			"  __typename\n" +
			"  status\n" +
			"  msg\n" +
			"  info\n" +
			"  result {\n" +
			"    __typename\n" +
			"    ...FragmrUser\n" +
			"  }\n" +
			"}";

	/**
	 * Field descriptors shared by Mapper and the marshaller and looked up by index 0 to 4; the
	 * fourth argument marks optionality, so __typename and status must be present while msg, info
	 * and result may be null. Reordering this array changes which descriptor each index reads or
	 * writes.
	 */
	static final ResponseField[] $responseFields = {
			ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
			ResponseField.forBoolean("status", "status", null, false, Collections.<ResponseField.Condition>emptyList()),
			ResponseField.forString("msg", "msg", null, true, Collections.<ResponseField.Condition>emptyList()),
			ResponseField.forString("info", "info", null, true, Collections.<ResponseField.Condition>emptyList()),
			ResponseField.forList("result", "result", null, true, Collections.<ResponseField.Condition>emptyList())
	};

	final String __typename;

	final boolean status;

	final String msg;

	final String info;

	/**
	 * May be null when the response has no result; each element wraps one FragmrUser fragment.
	 */
	final List<Result> result;

	/**
	 * Built once on first call; caching is valid because every field it prints is final.
	 */
	private transient volatile String $toString;

	private transient volatile int $hashCode;

	/**
	 * Set only after $hashCode is written, so a thread that reads true here also sees the finished
	 * hash through volatile ordering.
	 */
	private transient volatile boolean $hashCodeMemoized;

	/**
	 * Only __typename is null-checked; msg, info and result are stored as given, matching their
	 * optional descriptors.
	 */
	public FragResultT_List(String __typename, boolean status, String msg, String info, List<Result> result) {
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

	public List<Result> result() {
		return this.result;
	}

	public ResponseFieldMarshaller marshaller() {
		return new ResponseFieldMarshaller() {
			public void marshal(ResponseWriter writer) {
				writer.writeString($responseFields[0], FragResultT_List.this.__typename);
				// The primitive status is boxed because writeBoolean takes a Boolean.
				writer.writeBoolean($responseFields[1], Boolean.valueOf(FragResultT_List.this.status));
				writer.writeString($responseFields[2], FragResultT_List.this.msg);
				writer.writeString($responseFields[3], FragResultT_List.this.info);
				// The ListWriter callback gets the stored items and writes each Result as a nested
				// object through that Result's own marshaller.
				writer.writeList($responseFields[4], FragResultT_List.this.result, new ResponseWriter.ListWriter() {
					public void write(List items, ResponseWriter.ListItemWriter listItemWriter) {
						Iterator iterator = items.iterator();

						while(iterator.hasNext()) {
							FragResultT_List.Result result = (FragResultT_List.Result)iterator.next();
							listItemWriter.writeObject(result.marshaller());
						}

					}
				});
			}
		};
	}

	public String toString() {
		if (this.$toString == null) {
			this.$toString = "FragResultT_List{__typename=" + this.__typename + ", status=" + this.status + ", msg=" + this.msg + ", info=" + this.info + ", result=" + this.result + "}";
		}

		return this.$toString;
	}

	public boolean equals(Object o) {
		if (o == this) {
			return true;
		} else if (!(o instanceof FragResultT_List)) {
			return false;
		} else {
			FragResultT_List that = (FragResultT_List)o;
			// The nullable fields count as equal when both are null; __typename cannot be null
			// after construction, so it is compared directly, and the primitive status is compared
			// with ==.
			return this.__typename.equals(that.__typename) && this.status == that.status && (this.msg == null ? that.msg == null : this.msg.equals(that.msg)) && (this.info == null ? that.info == null : this.info.equals(that.info)) && (this.result == null ? that.result == null : this.result.equals(that.result));
		}
	}

	/**
	 * Folds the fields in declaration order by multiplying by 1000003 and XOR-ing each field hash;
	 * a null field adds 0. Example: in the status step, h is multiplied by 1000003 and then XOR-ed
	 * with 1237 when status is false or 1231 when true, and int overflow simply wraps.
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
			this.$hashCodeMemoized = true;
		}

		return this.$hashCode;
	}

	public static final class Mapper implements ResponseFieldMapper<FragResultT_List> {
		/**
		 * Created once per Mapper and reused for every list item.
		 */
		final FragResultT_List.Result.Mapper resultFieldMapper = new FragResultT_List.Result.Mapper();

		public Mapper() {
		}

		public FragResultT_List map(ResponseReader reader) {
			String __typename = reader.readString(FragResultT_List.$responseFields[0]);
			// Unboxed directly, which relies on status being present, as its non-optional
			// descriptor declares.
			boolean status = reader.readBoolean(FragResultT_List.$responseFields[1]).booleanValue();
			String msg = reader.readString(FragResultT_List.$responseFields[2]);
			String info = reader.readString(FragResultT_List.$responseFields[3]);
			// readList calls this ListReader once per element, and each element is read as an
			// object by resultFieldMapper.
			List<FragResultT_List.Result> result = reader.readList(FragResultT_List.$responseFields[4], new ResponseReader.ListReader<Result>() {
				@Override
				public FragResultT_List.Result read(ResponseReader.ListItemReader listItemReader) {
					return listItemReader.readObject(new ResponseReader.ObjectReader<FragResultT_List.Result>() {
						@Override
						public FragResultT_List.Result read(ResponseReader reader) {
							return resultFieldMapper.map(reader);
						}
					});
				}
			});
			return new FragResultT_List(__typename, status, msg, info, result);
		}
	}

	/**
	 * One element of the result list: its own __typename plus the Fragments holder that carries
	 * the spread FragmrUser data.
	 */
	public static class Result {
		static final ResponseField[] $responseFields = new ResponseField[]{ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()), ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList())};

		final String __typename;

		private final FragResultT_List.Result.Fragments fragments;

		private transient volatile String $toString;

		private transient volatile int $hashCode;

		private transient volatile boolean $hashCodeMemoized;

		/**
		 * Both values are required; a null is rejected by Utils.checkNotNull.
		 */
		public Result(String __typename, FragResultT_List.Result.Fragments fragments) {
			this.__typename = Utils.checkNotNull(__typename, "__typename == null");
			this.fragments = Utils.checkNotNull(fragments, "fragments == null");
		}

		public String __typename() {
			return this.__typename;
		}

		public FragResultT_List.Result.Fragments fragments() {
			return this.fragments;
		}

		public ResponseFieldMarshaller marshaller() {
			return new ResponseFieldMarshaller() {
				public void marshal(ResponseWriter writer) {
					writer.writeString(FragResultT_List.Result.$responseFields[0], Result.this.__typename);
					// The fragment marshaller gets the same writer, so its fields land in the same
					// object as __typename rather than under a separate key.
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
			} else if (!(o instanceof FragResultT_List.Result)) {
				return false;
			} else {
				FragResultT_List.Result that = (FragResultT_List.Result)o;
				return this.__typename.equals(that.__typename) && this.fragments.equals(that.fragments);
			}
		}

		/**
		 * Uses the outer class's memoized scheme over two fields: h becomes 1000003 ^ the
		 * __typename hash, then that times 1000003 ^ the fragments hash.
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

		public static final class Mapper implements ResponseFieldMapper<FragResultT_List.Result> {
			final FragResultT_List.Result.Fragments.Mapper fragmentsFieldMapper = new FragResultT_List.Result.Fragments.Mapper();

			public Mapper() {
			}

			public FragResultT_List.Result map(ResponseReader reader) {
				String __typename = reader.readString(FragResultT_List.Result.$responseFields[0]);
				// The fragment mapper gets the same reader, so the fragment fields come from this
				// item's object, not from a nested one.
				FragResultT_List.Result.Fragments fragments = this.fragmentsFieldMapper.map(reader);
				return new FragResultT_List.Result(__typename, fragments);
			}
		}

		/**
		 * Holds the fragment spread of one result item; fragmrUser is required.
		 */
		public static class Fragments {
			final FragmrUser fragmrUser;

			private transient volatile String $toString;

			private transient volatile int $hashCode;

			private transient volatile boolean $hashCodeMemoized;

			public Fragments(FragmrUser fragmrUser) {
				this.fragmrUser = Utils.checkNotNull(fragmrUser, "fragmrUser == null");
			}

			public FragmrUser fragmrUser() {
				return this.fragmrUser;
			}

			public ResponseFieldMarshaller marshaller() {
				return new ResponseFieldMarshaller() {
					public void marshal(ResponseWriter writer) {
						// writeFragment receives the fragment's marshaller, so the FragmrUser
						// fields are written inside the current object.
						writer.writeFragment(Fragments.this.fragmrUser.marshaller());
					}
				};
			}

			public String toString() {
				if (this.$toString == null) {
					this.$toString = "Fragments{fragmrUser=" + this.fragmrUser + "}";
				}

				return this.$toString;
			}

			public boolean equals(Object o) {
				if (o == this) {
					return true;
				} else if (!(o instanceof FragResultT_List.Result.Fragments)) {
					return false;
				} else {
					FragResultT_List.Result.Fragments that = (FragResultT_List.Result.Fragments)o;
					return this.fragmrUser.equals(that.fragmrUser);
				}
			}

			public int hashCode() {
				if (!this.$hashCodeMemoized) {
					int h = 1;
					h *= 1000003;
					// With h starting at 1, this yields 1000003 ^ fragmrUser.hashCode(); a
					// fragment hash of 0 gives 1000003.
					h ^= this.fragmrUser.hashCode();
					this.$hashCode = h;
					this.$hashCodeMemoized = true;
				}

				return this.$hashCode;
			}

			public static final class Mapper implements ResponseFieldMapper<FragResultT_List.Result.Fragments> {
				/**
				 * readFragment takes a descriptor; this one is keyed on __typename and has no
				 * conditions.
				 */
				static final ResponseField[] $responseFields = new ResponseField[]{ResponseField.forFragment("__typename", "__typename", Collections.<ResponseField.Condition>emptyList())};

				final FragmrUser.Mapper fragmrUserFieldMapper = new FragmrUser.Mapper();

				public Mapper() {
				}

				public FragResultT_List.Result.Fragments map(ResponseReader reader) {
					// The ObjectReader defers to FragmrUser.Mapper, which builds the fragment
					// value from the same reader.
					FragmrUser fragmrUser = reader.readFragment($responseFields[0], new ResponseReader.ObjectReader<FragmrUser>() {
						public FragmrUser read(ResponseReader reader) {
							return fragmrUserFieldMapper.map(reader);
						}
					});
					return new FragResultT_List.Result.Fragments(fragmrUser);
				}
			}
		}
	}
}
