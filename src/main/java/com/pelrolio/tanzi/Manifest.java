/*
 * Holds permission names as string constants: three platform permissions and two declared under
 * this app's own package prefix, so code can refer to them without retyping them.
 */
package com.pelrolio.tanzi;

public final class Manifest {

	public static final class permission {
		public static final String MOUNT_UNMOUNT_FILESYSTEMS = "android.permission.MOUNT_UNMOUNT_FILESYSTEMS";

		public static final String READ_LOGS = "android.permission.READ_LOGS";
		public static final String JPUSH_MESSAGE = "com.pelrolio.tanzi.permission.JPUSH_MESSAGE";
		public static final String WRITE_SETTINGS = "android.permission.WRITE_SETTINGS";
		public static final String MIPUSH_RECEIVE = "com.pelrolio.tanzi.permission.MIPUSH_RECEIVE";

	}
}
