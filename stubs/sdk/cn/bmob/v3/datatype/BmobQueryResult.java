package cn.bmob.v3.datatype;

import java.util.List;

/**
 * Stand-in for the Bmob SDK's BmobQueryResult (cn.bmob.v3.datatype): the rows of a BQL query.
 */
public class BmobQueryResult<T> {

	private List<T> results;

	public BmobQueryResult(List<T> results) {
		this.results = results;
	}

	public List<T> getResults() {
		return results;
	}
}
