/*
 * Coroutine body that recomputes one error message for a name field. A blank name clears the
 * error. Otherwise the normalized name goes through ContainerInfoReader.validateName and, if that
 * passes, is compared with the existing names. Each path ends in exactly one write to $errorState,
 * where null means no error.
 */
package app.ui.screen;

import android.content.Context;

import androidx.compose.runtime.MutableState;

import app.telvolin.ContainerInfoReader;
import app.telvolin.ErrorState;

import com.telvolin.app.R;

import java.util.List;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.text.StringsKt;

// Validates the entered container name and rejects names that already exist.
public final class ValidateNameLambda extends SuspendLambda implements Function2<Object, Object, Object> {
    public final Context $context;
    public final List<String> $existingNames;
    public final MutableState<String> $nameState;
    public final MutableState<String> $errorState;

    public ValidateNameLambda(Context context, List<String> list, MutableState<String> mutableState, MutableState<String> mutableState2, Continuation continuation) {
        super(2, continuation);
        this.$context = context;
        this.$existingNames = list;
        this.$nameState = mutableState;
        this.$errorState = mutableState2;
    }

    @Override
    public final Continuation create(Object obj, Continuation<?> continuation) {
        return new ValidateNameLambda(this.$context, this.$existingNames, this.$nameState, this.$errorState, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((ValidateNameLambda) create(obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ResultKt.throwOnFailure(obj);
        // Blank includes whitespace-only input, so "   " clears the error instead of being
        // rejected.
        if (StringsKt.isBlank(this.$nameState.getValue())) {
            this.$errorState.setValue(null);
        } else {
            // Validation and the duplicate comparison both use this normalized name, not the raw
            // text.
            String name = ContainerInfoReader.normalizeName(this.$nameState.getValue());
            app.telvolin.ValidationResult result = ContainerInfoReader.validateName(this.$context, name);
            if (result instanceof ErrorState) {
                this.$errorState.setValue(result.errorMessage());
            } else {
                // Names that only differ by spaces versus dashes count as duplicates.
                String dashedName = StringsKt.replace(name, " ", "-", false);
                for (String str : this.$existingNames) {
                    // A match on either form stops the loop. For example, if the normalized name
                    // is my-box, an existing "My Box" differs in raw form, but with dashes it
                    // becomes My-Box, which equals my-box ignoring case, so the name is reported
                    // as existing.
                    if (!StringsKt.equals(str, name, true) && !StringsKt.equals(StringsKt.replace(str, " ", "-", false), dashedName, true)) {
                        continue;
                    }
                    this.$errorState.setValue(this.$context.getString(R.string.container_name_exists));
                    return Unit.INSTANCE;
                }
                // Reached only when no existing name matched, so an empty list always ends here.
                this.$errorState.setValue(null);
            }
        }
        return Unit.INSTANCE;
    }
}
