// Stand-in for the location switch service's callback (see com.location.Main).
package com.location;

public interface LocationInterface {
	void complete(String flag);

	void error(String errorMessage);
}
