/*
 * Collects static helpers that walk view trees and declaration descriptors, read a length-prefixed
 * seek table, build JVM-style signature strings and peek media metadata. starProjectionType
 * gathers type constructors and passes them to substituteUpperBound, which substitutes through
 * TypeParamSubstitution. The three instance methods cast their untyped argument to a concrete
 * type, so any other type throws on the cast.
 */
package fragment.util

import android.view.View
import android.widget.FrameLayout
import androidx.fragment.app.Fragment
import com.google.android.exoplayer2.util.ParsableByteArray
import ads.CodecInfo
import ads.CodecRanker
import com.google.android.exoplayer2.util.Util
import ads.InputSource
import ads.MetadataPeeker
import ads.NoOpSupplier
import ads.ParsedMetadata
import ads.Releaser
import ads.SeekTable
import bindings.ViewBindings
import builtins.KotlinBuiltIns
import com.peltemex.imagaine.R
import config.ConfigFlags
import descriptors.CallableDescriptor
import descriptors.ClassDescriptor
import descriptors.ClassifierDescriptor
import descriptors.ClassifierDescriptorWithTypeParameters
import descriptors.DeclarationDescriptor
import descriptors.ModuleDescriptor
import descriptors.PackageFragmentDescriptor
import descriptors.TypeParameterDescriptor
import kotlin.coroutines.Continuation
import lookup.NoLookupLocation
import measurement.LatencySupplier
import names.FqName
import player.ReleasableResource
import java.util.Arrays
import resolve.DescriptorUtils

open class MediaUtils : LatencySupplier, Releaser, CodecRanker {

    companion object {
        @JvmField
        val DEFAULT_INSTANCE = MediaUtils()
        @JvmField
        val NO_OP_SUPPLIER = NoOpSupplier(0)
        @JvmField
        val TERTIARY_INSTANCE = MediaUtils()

        @JvmField
        val SECONDARY_INSTANCE = MediaUtils()
        @JvmStatic
        fun findFragment(view: FrameLayout): Fragment {
            var found: View? = view
            var fragment: Fragment? = null
            while (found != null) {
                fragment = found.getTag(R.id.fragment_container_view_tag) as? Fragment
                if (fragment != null) break
                found = found.parent as? View
            }
            if (fragment != null) {
                return fragment
            } else {
                throw IllegalStateException("View $view does not have a Fragment set")
            }
        }
        @JvmStatic
        fun findContainingClassDescriptor(descriptor: DeclarationDescriptor): ClassifierDescriptor? {
            val containing = descriptor.containingDeclaration
            if (containing != null && descriptor !is PackageFragmentDescriptor) {
                if (containing.containingDeclaration !is PackageFragmentDescriptor) {
                    return findContainingClassDescriptor(containing)
                } else if (containing is ClassifierDescriptor) {
                    return containing
                }
            }
            return null
        }
        @JvmStatic
         fun parseSeekTable(data: ParsableByteArray): SeekTable {
            // Skips one leading byte, then reads a 24-bit length; endPosition marks where the
            // block ends.
            data.skipBytes(1)
            val length = data.readUnsignedInt24()
            val endPosition = data.position.toLong() + length
            // each entry takes 18 bytes: two longs and two skipped bytes
            val entryCount = length / 18
            var firstValues: LongArray = LongArray(entryCount)
            var secondValues: LongArray = LongArray(entryCount)
            for (index in 0 until entryCount) {
                val value = data.readLong()
                // A first value of -1 ends the table early and trims both arrays to the entries
                // already filled, so the two arrays always have the same length.
                if (value == -1L) {
                    firstValues = Arrays.copyOf(firstValues, index)
                    secondValues = Arrays.copyOf(secondValues, index)
                    break
                } else {
                    firstValues[index] = value
                    secondValues[index] = data.readLong()
                    data.skipBytes(2)
                }
            }
            // Moves the cursor to the block end whether the loop stopped early or left a tail.
            // With length 40 and -1 at index 1 the cursor is 26 bytes in, so 14 more are skipped.
            data.skipBytes((endPosition - data.position).toInt())
            return SeekTable(firstValues, secondValues)
        }
        @JvmStatic
         fun addSuppressed(e: Throwable, exception: Throwable) {
            // Throwable.addSuppressed rejects self-suppression with IllegalArgumentException, so
            // the identity check avoids that.
            if (e !== exception) {
                e.addSuppressed(exception)
            }
        }

        @JvmStatic
         fun substituteUpperBound(
            typeParameters: ArrayList<@JvmWildcard TypeConstructor>,
            upperBounds: List<@JvmWildcard KotlinType>,
            builtIns: KotlinBuiltIns
        ): KotlinType {
            // Only the first upper bound is used, so the list must not be empty. A null
            // substitution result falls back to the default bound of the built-ins.
            val substituted = TypeSubstitutor.create(TypeParamSubstitution(typeParameters))
                .substitute(upperBounds[0], Variance.OUT_VARIANCE)
            return substituted ?: builtIns.getDefaultBound()
        }

        @JvmStatic
         fun constructorDescriptors(vararg signatures: String): Array<String> {
            val arrayList = ArrayList<String>(signatures.size)
            for (signature in signatures) {
                arrayList.add("<init>($signature)V")
            }
            return arrayList.toTypedArray()
        }

        @JvmStatic
         fun qualifiedSignatures(internalName: String, vararg signatures: String): LinkedHashSet<String> {
            val linkedHashSet = LinkedHashSet<String>()
            for (signature in signatures) {
                linkedHashSet.add(internalName + "." + signature)
            }
            return linkedHashSet
        }

        @JvmStatic
         fun javaLangSignatures(name: String, vararg signatures: String): LinkedHashSet<String> {
            return qualifiedSignatures(javaLangName(name), *signatures)
        }

        @JvmStatic
         fun javaUtilSignatures(name: String, vararg signatures: String): LinkedHashSet<String> {
            return qualifiedSignatures(javaUtilName(name), *signatures)
        }

        @JvmStatic
         fun javaUtilFunctionName(name: String): String {
            return "java/util/function/$name"
        }

        @JvmStatic
         fun javaLangName(name: String): String {
            return "java/lang/$name"
        }

        @JvmStatic
         fun javaUtilName(name: String): String {
            return "java/util/$name"
        }

        @JvmStatic
         fun validateFrame(frame: Continuation<*>) {
        }
        @JvmStatic
         fun findClassByFqName(module: ModuleDescriptor, fqName: FqName): ClassDescriptor? {
            val location = NoLookupLocation.FROM_BUILTINS
            if (fqName.isRoot()) return null
            val classifier = module.getPackage(fqName.parent()).getMemberScope().getContributedClassifier(fqName.shortName(), location)
            return if (classifier is ClassDescriptor) {
                classifier
            } else {
                // not found in the package, so look it up in the parent class
                val parentClass: ClassDescriptor? = findClassByFqName(module, fqName.parent())
                if (parentClass == null) null else parentClass.getUnsubstitutedInnerClassesScope()?.getContributedClassifier(fqName.shortName(), location) as? ClassDescriptor
            }
        }
        @JvmStatic
         fun starProjectionType(descriptor: TypeParameterDescriptor): KotlinType {
            val container = descriptor.containingDeclaration
            val listMap: List<TypeConstructor> = if (container is ClassifierDescriptorWithTypeParameters) {
                val parameters = container.typeConstructor.parameters
                parameters.map {
                    it.typeConstructor
                }
            } else if (container is CallableDescriptor) {
                container.typeParameters.map {
                    it.typeConstructor
                }
            } else {
                throw IllegalArgumentException("Unsupported descriptor type to build star projection type based on type parameters of it")
            }
            val upperBounds = descriptor.upperBounds
            return substituteUpperBound(
                typeParameters = listMap as ArrayList<TypeConstructor>,
                upperBounds = upperBounds,
                builtIns = DescriptorUtils.getBuiltIns(descriptor)
            )
        }

        @JvmStatic
         fun selectDecoder(input: InputSource, unfiltered: Boolean): ParsedMetadata? {
            // A null predicate peeks with no filter, while filtered mode uses FRAME_PREDICATE. A
            // null result and a result with no entries both come back as null.
            return MetadataPeeker(6).peek(
                input,
                if (unfiltered) null else ViewBindings.FRAME_PREDICATE
            ).takeIf {
                it?.entries?.isNotEmpty() ?: false
            }
        }
    }

    override
    /**
     * Scores 1 for the two listed name prefixes and 0 for other names. The exception is -1 for the
     * exact raw audio decoder name on SDK levels below 26. The argument must be a CodecInfo.
     */
    fun rankCodec(format: Any?): Int {
        val codecInfo = format as CodecInfo
        val name = codecInfo.name
        if (name.startsWith("OMX.google") || name.startsWith("c2.android")) return 1
        if (Util.SDK_INT >= 26 || !name.equals("OMX.MTK.AUDIO.DECODER.RAW")) return 0
        return -1
    }

    override
    fun getLatency(): Any {
        // Narrows the flag's Long value to Int, so values outside the Int range wrap.
        return ConfigFlags.INSTANCE.get().longValue().toInt()
    }

    override fun release(resource: Any?) {
        (resource as ReleasableResource).release()
    }
}
