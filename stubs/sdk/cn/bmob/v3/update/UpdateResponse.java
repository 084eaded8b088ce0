package cn.bmob.v3.update;

/**
 * Stand-in for the Bmob SDK's UpdateResponse (cn.bmob.v3.update): the offered version.
 */
public class UpdateResponse {

	public Integer version_i;
}
