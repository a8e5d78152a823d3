/*
 * Generates a Java source file for a class that extends or implements a named base type and keeps
 * a RubyObject passed to its constructor. build loads the base, defines the class in a JCodeModel,
 * declares a method for each abstract public method, then writes the model under the output
 * directory, printing lookup, duplicate-class or I/O failures instead of throwing.
 */
package com.cyraro.sourcebuilder;

import com.sun.codemodel.JClassAlreadyExistsException;
import com.sun.codemodel.JCodeModel;
import com.sun.codemodel.JDefinedClass;
import com.sun.codemodel.JFieldVar;
import com.sun.codemodel.JMethod;
import com.sun.codemodel.JMod;
import com.sun.codemodel.JVar;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;

import org.jruby.RubyObject;

public class SourceBuilder {
	
	public static void build(String targetClass, String baseClass, String outDir) {
		try {
			Class base = Class.forName(baseClass);
			
			JCodeModel codeModel = new JCodeModel();
			JDefinedClass klass = codeModel._class(targetClass);
			
			// An interface such as View$OnClickListener takes the _implements path; a class base
			// is extended.
			if (base.isInterface())
				klass._implements(base);
			else
				klass._extends(base);
			
			// Field holding the backing Ruby object, set by the constructor.
			JFieldVar backingObject = klass.field(JMod.PRIVATE, RubyObject.class, "backingObject");
			JMethod ctor = klass.constructor(JMod.PUBLIC);
			JVar param = ctor.param(RubyObject.class, "rubyObject");
			ctor.body().assign(backingObject, param);
			
			// getMethods returns public methods, inherited ones included; default and concrete
			// methods are not abstract and are skipped.
			for (Method m : base.getMethods()) {
				if (Modifier.isAbstract(m.getModifiers())) {
					klass.method(JMod.PUBLIC, m.getReturnType(), m.getName());
				}
			}
			File dst = new File(outDir);
			// mkdirs creates any missing parent directories; build then writes package folders
			// beneath it.
			dst.mkdirs();
			codeModel.build(dst);
		} catch (ClassNotFoundException e) {
			e.printStackTrace();
		} catch (JClassAlreadyExistsException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
}
