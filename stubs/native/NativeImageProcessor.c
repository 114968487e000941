/* Stand-in for the host library NativeImageProcessor that LogoActivity loads with
 * System.loadLibrary. The photo filters' pixel work is done by the Java stand-in in
 * stubs/java/com/zomato/photofilters; this library only has to exist so that the load succeeds
 * off a device. */
int native_image_processor_stand_in(void) { return 0; }
