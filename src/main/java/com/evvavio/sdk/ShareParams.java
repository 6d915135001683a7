package com.evvavio.sdk;

import java.io.Serializable;

/**
 * What to share, handed as given to the share plugin.
 */
public class ShareParams implements Serializable {

	private static final long serialVersionUID = 1L;
}
