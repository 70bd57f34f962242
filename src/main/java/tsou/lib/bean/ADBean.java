package tsou.lib.bean;

/** An ad of the home banner. */
public class ADBean {
	private String id;
	private String logo;

	public String getId() {
		return id;
	}

	public String getLogo() {
		return logo;
	}
}
