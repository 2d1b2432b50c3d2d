package results;

import java.io.Serializable;

/**
 * What a cancel (or store-and-forward, or transaction-id check) request hands back to the screen
 * through ResponseManagerResult. The managers report success without a payload (null), so it carries
 * no data: the call succeeding is the result.
 */
public class CancelOperationResult implements Serializable {
}
